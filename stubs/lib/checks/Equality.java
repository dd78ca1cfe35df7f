// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name checks.Equality.
package checks;

public final class Equality extends d3.h_2 {
}
