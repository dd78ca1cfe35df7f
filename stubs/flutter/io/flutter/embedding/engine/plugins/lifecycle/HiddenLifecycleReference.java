// Stand-in for the Flutter engine: io.flutter.embedding.engine.plugins.lifecycle.
// HiddenLifecycleReference, which wraps an activity's Lifecycle for plugins.
package io.flutter.embedding.engine.plugins.lifecycle;

public class HiddenLifecycleReference {
    /**
     * The engine's class exposes this lifecycle through getLifecycle; here it has no getter.
     */
    private final androidx.lifecycle.Lifecycle lifecycle;

    public HiddenLifecycleReference(androidx.lifecycle.Lifecycle lifecycle) {
        this.lifecycle = lifecycle;
    }
}
