// Stand-in for the minified merged holder (engine.TaskHandle) under the name handlers.TaskHandle, as
// app.data.DatabaseHolder fills it: callback is the holder's reply object.
package handlers;

public class TaskHandle extends engine.TaskHandle {
    public Object callback;

    public TaskHandle(int kind, Object target) {
        super(kind, target);
    }
}
