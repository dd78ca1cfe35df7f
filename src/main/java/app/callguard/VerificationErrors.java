/*
 * Holds a fixed, shared set of six verification error code strings.
 */
package app.callguard;

import java.util.Set;

import kotlin.collections.SetsKt;

public abstract class VerificationErrors {
    public static final Set verificationErrorCodes = SetsKt.setOf(new String[]{"invalid_email", "invalid_code", "code_expired", "too_many_attempts", "rate_limited", "email_not_configured"});
}
