// Stand-in for androidx.window's EmptyDecorator, the default WindowInfoTracker decorator (identity).
package androidx.window.layout;

public final class EmptyDecorator {
    public static final EmptyDecorator a = new EmptyDecorator();
}
