/*
 * Message handler that ignores the message body and, for every message, starts a new SuspendTask
 * of kind 20 with the repository and the reply. Because nothing is read from the message, any
 * payload, null included, starts the same task.
 */
package handlers;

import app.callguard.SyncModuleHolder;
import app.tasks.SuspendTask;

/**
 * The syncProtectionData handler: launches SuspendTask kind 20 (PluginJob through the plugin's
 * guarded runner) on a main-dispatcher scope, which replies when done.
 */
public final class RepositoryHandler implements io.flutter.plugin.common.BasicMessageHandler {
    public final int index;
    public final SyncModuleHolder repository;

    public RepositoryHandler(int index, SyncModuleHolder repository) {
        this.index = index;
        this.repository = repository;
    }

    @Override
    public final void b(Object message, io.flutter.plugin.common.BasicMessageReply reply) {
        // A new SuspendTask is built for each message, so concurrent calls run separate tasks
        // against the same repository.
        j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new SuspendTask(repository, reply, null, 20), 3);
    }
}
