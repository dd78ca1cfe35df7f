package app.reputation.store;

public final class NumberSource {
    public final String number;
    public final String source;

    public NumberSource(String number, String source) {
        // Both arguments are required, and a null one throws NullPointerException.
        number.getClass();
        source.getClass();
        this.number = number;
        this.source = source;
    }
}
