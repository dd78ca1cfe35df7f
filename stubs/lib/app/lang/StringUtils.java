// Stand-in for kotlin.jvm.internal.Intrinsics.areEqual under the name app.lang.StringUtils.
package app.lang;

public final class StringUtils extends d3.h_2 {
}
