/*
 * Exposes the shared DiagnosticsApiSetup singleton as a constant to implementing types.
 */
package app.callguard;

public interface DiagnosticsApiProvider {
   public static final DiagnosticsApiSetup diagnosticsApi = DiagnosticsApiSetup.instance;
}
