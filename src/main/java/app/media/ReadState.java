package app.media;

/** Whether a recording entry can be read. */
public enum ReadState {
    READABLE,
    UNSUPPORTED_FORMAT,
    ACCESS_LOST
}
