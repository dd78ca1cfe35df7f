// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name d3.Intrinsics.
package d3;

public final class Intrinsics extends h_2 {
}
