// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name util.StringUtils.
package util;

public final class StringUtils extends d3.h_2 {
}
