/*
 * The states carried by RecordingLibrarySnapshot, which compares them by identity.
 */
package app.media;

public enum RecordingState {
    NOT_CONFIGURED,
    READY,
    EMPTY,
    ACCESS_LOST,
    ERROR
}
