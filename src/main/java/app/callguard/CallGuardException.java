/*
 * Adds nothing to ApiException; replyGuarded catches this type and its subclass CallGuardError.
 */
package app.callguard;

/** The Pigeon FlutterError (see ApiException). */
public class CallGuardException extends ApiException {
    public CallGuardException(String code, String message, Object details) {
        super(code, message, details);
    }
}
