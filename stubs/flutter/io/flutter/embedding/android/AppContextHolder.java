// Stand-in for the Flutter engine: FlutterActivity's type under the name the first commit gives it
// (AppContextHolder); the repositories keep the host activity as this type. The stand-in activity
// itself, FlutterActivity, extends this.
package io.flutter.embedding.android;

import android.app.Activity;

public abstract class AppContextHolder extends Activity {
}
