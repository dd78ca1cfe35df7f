// Stand-in for the Flutter engine: io.flutter.embedding.engine.FlutterJNI. There is no native
// engine, so surface-control (HC++) platform views are never enabled.
package io.flutter.embedding.engine;

public class FlutterJNI {
    public boolean IsSurfaceControlEnabled() {
        return false;
    }
}
