package app.api;

/**
 * Carries an int code alongside the standard exception message.
 */
public final class BillingException extends Exception {
    public final String message;
    public final int code;

    public BillingException(String message, int i) {
        super(message);
        this.message = message;
        this.code = i;
    }
}
