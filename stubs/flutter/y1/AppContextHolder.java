// Stand-in for the Flutter engine: the minified embedding's activity type (io.flutter.embedding.
// android.FlutterActivity) under the name the first commit gives it; the repositories keep the
// host activity as this type. The stand-in activity itself is io.flutter.embedding.android.
// FlutterActivity, which extends this.
package y1;

import android.app.Activity;

public abstract class AppContextHolder extends Activity {
}
