/*
 * Single-method source of a value; fetch returns it untyped, so callers cast.
 */
package platform;

/** What BillingCalls.kt's fetchFromHost reads a value from: fetch answers it. */
public interface CallGuardHost {
    Object fetch();
}
