// Stand-in for the Flutter engine: KeyboardManager.Responder: a key event and the
// callback that is told whether it was handled.
package io.flutter.embedding.android;

import android.view.KeyEvent;

public interface KeyResponder {
    void a(KeyEvent event, e0.f0_2 callback);
}
