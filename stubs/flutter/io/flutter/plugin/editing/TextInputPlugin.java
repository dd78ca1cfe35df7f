// Stand-in for the Flutter engine: io.flutter.plugin.editing.TextInputPlugin as the platform views
// controller reads it: e is the input target (a its type; 3 is a platform view) and p is set when a
// platform view's input connection must be restarted.
package io.flutter.plugin.editing;

public class TextInputPlugin {
    public static final class InputTarget {
        public int a;
    }

    public final InputTarget e = new InputTarget();
    public boolean p;
}
