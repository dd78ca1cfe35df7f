// Stand-in for the Flutter engine: io.flutter.embedding.android.FlutterActivity. It draws no Flutter
// UI; onCreate makes a FlutterEngine stand-in and hands it to configureFlutterEngine, where the app
// registers its channels.
package io.flutter.embedding.android;

import android.os.Bundle;
import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends AppContextHolder {
    private FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine(this);
        configureFlutterEngine(flutterEngine);
    }

    /**
     * Empty here; the engine's FlutterActivity registers the generated plugins by default.
     */
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
    }

    public FlutterEngine getFlutterEngine() {
        return flutterEngine;
    }
}
