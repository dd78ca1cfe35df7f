/*
 * Unchecked error carrying a string code, a message and a details payload of any type;
 * getErrorMessage and getPayload return the stored message and details unchanged.
 */
package app.callguard;

/**
 * The Pigeon FlutterError: an error the host APIs reply as [code, message, details]. The first
 * commit names it ApiException, CallGuardException, CallGuardError and ValidationException; each
 * later name extends the one before, so a check for any name catches those thrown under the later
 * ones (runGuarded keeps a CallGuardError, so a ValidationException keeps its code).
 */
public class ApiException extends RuntimeException {
    public final String code;
    /**
     * Holds the same string as getMessage(), because the constructor also passes it to super.
     */
    public final String message;
    public final Object details;

    public ApiException(String code, String message, Object details) {
        super(message);
        this.code = code;
        this.message = message;
        this.details = details;
    }

    public String getErrorMessage() {
        return message;
    }

    public Object getPayload() {
        return details;
    }
}
