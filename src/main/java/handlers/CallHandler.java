/*
 * Single-method handler contract: onMethodCall gets the decoded DatabaseSession and a
 * PermissionCallback through which the implementation answers.
 */
package handlers;

import app.data.DatabaseSession;

/**
 * The Flutter engine's MethodChannel.MethodCallHandler as app.data.KeyboardStateHandler implements
 * it: the method call is the first commit's DatabaseSession, the result a PermissionCallback.
 * Compiled with the app because it names the app's class.
 */
public interface CallHandler {
    void onMethodCall(DatabaseSession methodCall, callbacks.PermissionCallback methodOutput);
}
