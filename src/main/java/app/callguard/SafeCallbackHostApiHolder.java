/*
 * Exposes SafeCallbackHostApi.instance as a constant that implementing types inherit.
 */
package app.callguard;

public interface SafeCallbackHostApiHolder {
    public static final SafeCallbackHostApi safeCallbackApi = SafeCallbackHostApi.instance;
}
