// Stand-in for the Flutter engine: the merged system-channel holder (engine.TaskHandle) under the
// name messaging.TaskHandle (the localization channel's call handler).
package messaging;

public class TaskHandle extends engine.TaskHandle {
    public TaskHandle(int kind, Object target) {
        super(kind, target);
    }
}
