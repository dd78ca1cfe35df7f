package app.screening.impl;

/**
 * What the screening has resolved so far, kept for the event even when the task fails: name is
 * the country id, label the regional policy version and source the reputation pack version.
 */
public final class ScreeningInfo {
    public final String name;

    public final String label;

    public final String source;

    public ScreeningInfo(String name, String label, String source) {
        this.name = name;
        this.label = label;
        this.source = source;
    }

    /** Bits 1, 2 and 4 of mask keep info's name, label and source in place of the given ones. */
    public static ScreeningInfo copy(ScreeningInfo info, String name, String label, String source, int mask) {
        return new ScreeningInfo((mask & 1) != 0 ? info.name : name, (mask & 2) != 0 ? info.label : label, (mask & 4) != 0 ? info.source : source);
    }
}
