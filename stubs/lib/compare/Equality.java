// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name compare.Equality.
package compare;

public final class Equality extends d3.h_2 {
}
