// Stand-in for the Flutter engine: io.flutter.embedding.engine.FlutterEngine. It runs no Dart; its
// messenger delivers messages in memory (see DartMessenger).
package io.flutter.embedding.engine;

import android.content.Context;
import io.flutter.embedding.engine.dart.DartMessenger;

public class FlutterEngine {
    private final Context context;
    private final DartMessenger dartMessenger = new DartMessenger();

    public FlutterEngine(Context context) {
        // The engine's constructor also loads and attaches the native engine; this one only keeps
        // the context.
        this.context = context;
    }

    /** The messenger behind the DartExecutor (the app wraps it in app.data.PlatformChannelBridge). */
    public DartMessenger getDartMessenger() {
        return dartMessenger;
    }
}
