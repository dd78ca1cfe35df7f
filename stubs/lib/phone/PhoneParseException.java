// Stand-in for libphonenumber's NumberParseException, thrown by phone.PhoneLookupEngine.parse.
package phone;

public final class PhoneParseException extends Exception {
    /**
     * Carries no error type, unlike libphonenumber's NumberParseException, which is built from an
     * error type and a message.
     */
    public PhoneParseException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
