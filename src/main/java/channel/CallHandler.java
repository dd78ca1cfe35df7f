/*
 * Single-method callback contract: onCall receives a decoded DatabaseSession and a
 * PermissionCallback through which the handler answers.
 */
package channel;

import app.data.DatabaseSession;

/**
 * The Flutter engine's MethodChannel.MethodCallHandler as app.data.MethodChannelMessageHandler calls
 * it (onCall): the method call is the first commit's DatabaseSession, so this type is compiled with
 * the app.
 */
public interface CallHandler {
    void onCall(DatabaseSession call, callbacks.PermissionCallback result);
}
