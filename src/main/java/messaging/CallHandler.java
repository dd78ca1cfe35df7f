/*
 * One-method callback contract: onMethodCall receives the call as a DatabaseSession together with
 * a CallResult to answer through.
 */
package messaging;

import app.data.DatabaseSession;

/**
 * The Flutter engine's MethodChannel.MethodCallHandler as app.data.PlatformChannelBridge implements
 * it. The method call is the first commit's DatabaseSession (its method-call form), so this type is
 * compiled with the app.
 */
public interface CallHandler {
    void onMethodCall(DatabaseSession call, channels.CallResult result);
}
