// Stand-in for the minified kotlin.coroutines.intrinsics.CoroutineSingletons holder the first
// commit reads as u2.a_2.COROUTINE_SUSPENDED: the served library's own marker.
package u2;

public final class a_2 {
    public static final Object COROUTINE_SUSPENDED = kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED();
}
