package app.media;

/**
 * Format of a recording file: a supported {@link ContainerCandidate}, or {@link NoFormat#NONE} when the file is not
 * playable audio.
 */
public sealed interface RecordingFormat permits ContainerCandidate, NoFormat {
}
