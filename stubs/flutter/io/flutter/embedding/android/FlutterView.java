// Stand-in for the Flutter engine: io.flutter.embedding.android.FlutterView, which
// is told the window's display features (folds, hinges); the stand-in draws nothing and keeps them.
package io.flutter.embedding.android;

public class FlutterView {
    public Object displayFeatures;

    /**
     * Only stored here; the engine's FlutterView also sends the features on in its viewport
     * metrics.
     */
    public void setWindowInfoListenerDisplayFeatures(Object windowLayoutInfo) {
        this.displayFeatures = windowLayoutInfo;
    }
}
