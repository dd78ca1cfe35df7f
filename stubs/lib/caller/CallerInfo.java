// Stand-in for the type the first commit's CallScreener interface names as caller.CallerInfo;
// nothing in the app builds or reads one.
package caller;

public final class CallerInfo {
}
