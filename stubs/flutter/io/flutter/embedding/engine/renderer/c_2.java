// Stand-in for the Flutter engine: the minified API-33 helper (io.flutter.embedding.engine.renderer.c)
// whose k turns off a view's automatic stylus handwriting, as ScribePlugin does.
package io.flutter.embedding.engine.renderer;

import android.view.View;

public final class c_2 {
    public static void k(View view) {
        view.setAutoHandwritingEnabled(false);
    }
}
