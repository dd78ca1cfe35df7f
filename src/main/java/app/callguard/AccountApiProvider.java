/*
 * Exposes the shared AccountApiSetup singleton as a constant to implementing types.
 */
package app.callguard;

public interface AccountApiProvider {
   public static final AccountApiSetup accountApi = AccountApiSetup.instance;
}
