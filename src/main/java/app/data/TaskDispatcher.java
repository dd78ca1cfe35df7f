package app.data;

import app.tasks.TaskExecutor;
import channels.ChannelDescriptor;
import jobs.JobRegistry;
import jobs.JobToken;
import runners.StopTask;
import work.query.RunnableWithCallback;
import work.query.StartArguments;

/**
 * The fields are public and mutable.
 */
public final class TaskDispatcher {
    public Object executor;
    public Object source;

    /**
     * Throws NullPointerException on a null params before anything is queued.
     */
    public void postWithCallback(JobToken params, StartArguments callback) {
        params.getClass();
        ChannelDescriptor descriptor = (ChannelDescriptor) this.executor;
        RunnableWithCallback task = new RunnableWithCallback(this, params, callback, 3);
        ((TaskExecutor) descriptor.taskExecutor).execute(task);
    }

    /**
     * The StopTask is built with the JobRegistry held in source.
     */
    public void postWithFlag(JobToken params, int flag) {
        params.getClass();
        ChannelDescriptor descriptor = (ChannelDescriptor) this.executor;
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
}
