package app.media;

/** State of the access grant to the saved recordings folder. */
public enum AccessStatus {
    /** No location selected yet (identifier absent from the preferences). */
    NOT_CONFIGURED,
    /** Persisted read grant present and the folder could be queried. */
    AUTHORIZED,
    /** Grant missing, or the folder could not be queried. */
    ACCESS_LOST
}
