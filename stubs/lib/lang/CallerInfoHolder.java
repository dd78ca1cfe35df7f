// Stand-in for the minified kotlin.jvm.internal.Ref.ObjectRef the first commit names
// lang.CallerInfoHolder (the screening service and its task share one).
package lang;

public final class CallerInfoHolder {
    public Object callerInfo;
}
