/*
 * Adds nothing to CallGuardException, so catch clauses for either parent also catch it.
 */
package app.callguard;

/** The Pigeon FlutterError as runGuarded throws it (see ApiException). */
public class CallGuardError extends CallGuardException {
    public CallGuardError(String code, String message, Object details) {
        super(code, message, details);
    }
}
