/*
 * Exposes the shared RulesApiSetup singleton as a constant to implementing types.
 */
package app.callguard;

public interface RulesApiProvider {
   public static final RulesApiSetup rulesApi = RulesApiSetup.instance;
}
