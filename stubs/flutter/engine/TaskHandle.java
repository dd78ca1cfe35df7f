// Stand-in for the Flutter engine: the minified class the first commit calls TaskHandle, which R8
// merged from the system channels that hold their platform-side handler (mouse cursor, platform
// views, scribe, sensitive content, ...): kind says which, target is the handler (null until set).
// As the mouse cursor handler, activateCursor records the system cursor the framework asked for.
package engine;

public class TaskHandle {
    public final int kind;
    public Object target;
    /** The last system cursor kind asked for (the stand-in has no pointer icon to set). */
    public String cursor;

    public TaskHandle(int kind) {
        this(kind, null);
    }

    public TaskHandle(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public void activateCursor(String kind) {
        this.cursor = kind;
    }
}
