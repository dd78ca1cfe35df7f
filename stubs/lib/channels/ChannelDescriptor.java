// Stand-in for WorkManager's minified WorkManagerTaskExecutor as app.data.TaskDispatcher names it
// (channels.ChannelDescriptor): holds the background executor (an app.tasks.TaskExecutor).
package channels;

public class ChannelDescriptor {
    public Object taskExecutor;
}
