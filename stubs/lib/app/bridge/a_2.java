// Stand-in for the minified kotlin.coroutines.intrinsics marker holder the first commit reads as
// app.bridge.a_2.COROUTINE_SUSPENDED: the served library's own marker.
package app.bridge;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
