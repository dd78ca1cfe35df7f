/*
 * Adds no state or behavior: code, message and details pass unchanged to CallGuardError, so the
 * code is whatever the caller supplies.
 */
package app.callguard;

/** The Pigeon FlutterError for rejected arguments, code VALIDATION_FAILED (see ApiException). */
public class ValidationException extends CallGuardError {
    public ValidationException(String code, String message, Object details) {
        super(code, message, details);
    }
}
