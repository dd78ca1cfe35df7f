// Stand-in for the minified kotlinx.coroutines.CoroutineScope as the first commit types it (j3.v_2):
// b is getCoroutineContext, read as the app's own context copy (app.coroutine), whose n is get.
package j3;

public interface v_2 {
    app.coroutine.CoroutineContext b();
}
