// Stand-in for the Flutter engine: the merged system-channel holder (engine.TaskHandle) under the
// name platform.TaskHandle (the text input channel's call handler).
package platform;

public class TaskHandle extends engine.TaskHandle {
    public TaskHandle(int kind, Object target) {
        super(kind, target);
    }
}
