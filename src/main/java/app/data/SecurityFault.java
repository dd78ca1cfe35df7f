/*
 * Unchecked SecurityException whose message is also kept in the public reason field.
 */
package app.data;

public final class SecurityFault extends SecurityException {
    public final String reason;

    public SecurityFault(String message) {
        super(message);
        this.reason = message;
    }
}
