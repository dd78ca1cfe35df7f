package app.media;

/**
 * Audio container of a recording.
 */
public enum AudioContainer {
    M4A,
    AAC_ADTS,
    MP3,
    WAV,
    /** 3GP container. */
    THREE_GP,
    OGG
}
