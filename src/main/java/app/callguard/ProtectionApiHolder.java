/*
 * Exposes the shared ProtectionHostApiSetup singleton as a constant to any implementer.
 */
package app.callguard;

public interface ProtectionApiHolder {
   ProtectionHostApiSetup INSTANCE = ProtectionHostApiSetup.INSTANCE;
}
