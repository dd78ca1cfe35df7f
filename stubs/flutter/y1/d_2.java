// Stand-in for the Flutter engine: the minified FlutterActivity (y1.d), the type
// app.callguard.RecordingRepository takes; the same activity as y1.AppContextHolder.
package y1;

public abstract class d_2 extends AppContextHolder {
}
