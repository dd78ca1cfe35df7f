// Stand-in for the Flutter engine: the merged system-channel holder (engine.TaskHandle) under the
// name handles.TaskHandle (the scribe channel, whose handler app.data.ViewHolder sets).
package handles;

public class TaskHandle extends engine.TaskHandle {
    public TaskHandle(int kind) {
        super(kind);
    }

    public TaskHandle(int kind, Object target) {
        super(kind, target);
    }
}
