package platform;

/** What RecordingsContinuation.kt's runCase2 reads a value from: fetch answers it. */
public interface CallGuardHost {
    Object fetch();
}
