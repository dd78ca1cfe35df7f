/*
 * Queues job work onto the task executor held by a ChannelDescriptor, building a
 * RunnableWithCallback or a StopTask from a JobToken. Only the two-argument constructor stores the
 * descriptor and JobRegistry that the post methods cast to. The no-argument constructor leaves
 * both null, and the database form puts an EntityInsertAdapter in executor.
 */
package app.data;

import app.reputation.store.EntityInsertAdapter;
import app.tasks.TaskExecutor;
import channels.ChannelDescriptor;
import jobs.JobRegistry;
import jobs.JobToken;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import runners.StopTask;
import work.query.RunnableWithCallback;
import work.query.StartArguments;

public final class TaskDispatcher {
    public Object executor;
    public Object source;

    public void postWithCallback(JobToken params, StartArguments callback) {
        // getClass rejects a null token before any task is built or queued.
        params.getClass();
        ChannelDescriptor descriptor = (ChannelDescriptor) this.executor;
        RunnableWithCallback task = new RunnableWithCallback(this, params, callback, 3);
        ((TaskExecutor) descriptor.taskExecutor).execute(task);
    }

    public void postWithFlag(JobToken params, int flag) {
        params.getClass();
        ChannelDescriptor descriptor = (ChannelDescriptor) this.executor;
        // The stop task takes the registry from source, along with the token, false and the
        // caller's flag.
        StopTask task = new StopTask((JobRegistry) this.source, params, false, flag);
        ((TaskExecutor) descriptor.taskExecutor).execute(task);
    }

    public TaskDispatcher(JobRegistry tasksInfo, ChannelDescriptor channelDescriptor) {
        tasksInfo.getClass();
        channelDescriptor.getClass();
        this.source = tasksInfo;
        this.executor = channelDescriptor;
    }

    public TaskDispatcher() {
    }

    // The account_metadata DAO form: executor holds its insert adapter.
    public Object database, db;
    public TaskDispatcher(CallGuardDatabase_Impl database) {
        this.executor = new EntityInsertAdapter(26);
        this.database = this.db = database;
    }
}
