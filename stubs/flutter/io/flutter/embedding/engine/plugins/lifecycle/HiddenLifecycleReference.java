// Stand-in for the Flutter engine: io.flutter.embedding.engine.plugins.lifecycle.
// HiddenLifecycleReference, which wraps an activity's Lifecycle for plugins.
package io.flutter.embedding.engine.plugins.lifecycle;

public class HiddenLifecycleReference {
    private final androidx.lifecycle.f_2 lifecycle;

    public HiddenLifecycleReference(androidx.lifecycle.f_2 lifecycle) {
        this.lifecycle = lifecycle;
    }
}
