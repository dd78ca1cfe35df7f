/*
 * Singleton for a file that is not supported audio; the private constructor makes NONE the only
 * instance.
 */
package app.media;

/** The format of a file that is not a supported audio recording. */
public final class NoFormat implements RecordingFormat {
    public static final NoFormat NONE = new NoFormat();

    private NoFormat() {
    }

    @Override
    public String toString() {
        return "Unsupported";
    }
}
