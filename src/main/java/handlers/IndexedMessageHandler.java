/*
 * Message handler that ignores the message body and, for every message, starts a new SuspendTask
 * of kind 17 with the api and the reply. Because nothing is read from the message, any payload,
 * null included, starts the same task.
 */
package handlers;

import app.callguard.DiagnosticsApiProvider;
import app.tasks.SuspendTask;

/**
 * The getDiagnostics handler: launches SuspendTask kind 17 (the plugin's SettingsContinuation label 4
 * through its guarded runner) on a main-dispatcher scope, which replies when done.
 */
public final class IndexedMessageHandler implements io.flutter.plugin.common.BasicMessageHandler {
    public final int index;
    public final DiagnosticsApiProvider api;

    public IndexedMessageHandler(int index, DiagnosticsApiProvider api) {
        this.index = index;
        this.api = api;
    }

    @Override
    public final void b(Object message, io.flutter.plugin.common.BasicMessageReply reply) {
        // A new SuspendTask is built for each message, so concurrent requests run as separate
        // tasks.
        j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new SuspendTask(api, reply, null, 17), 3);
    }
}
