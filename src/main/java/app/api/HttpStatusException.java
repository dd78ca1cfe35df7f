/*
 * Checked exception that pairs a server error message with its numeric status code; the message
 * also goes to Exception.
 */
package app.api;

/**
 * An API request answered with an error status: the status code alongside the server's error
 * message.
 */
public final class HttpStatusException extends Exception {
    public final String message;
    public final int code;

    public HttpStatusException(String message, int code) {
        super(message);
        this.message = message;
        this.code = code;
    }
}
