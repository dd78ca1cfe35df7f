// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name intrinsics.Equality.
package intrinsics;

public final class Equality extends d3.h_2 {
}
