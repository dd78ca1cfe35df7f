/*
 * SecurityException keeping its message also in the public detail field.
 */
package app.data;

public final class PolicyException extends SecurityException {
    public final String detail;

    public PolicyException(String message) {
        super(message);
        this.detail = message;
    }
}
