// Stand-in for the minified kotlinx.coroutines.Job as an element of the app's own context copy
// (app.coroutine); only its type is asked for.
package coroutine;

public interface JobElement extends app.coroutine.Element {
}
