// Stand-in for the minified kotlin.jvm.internal.Reflection.getOrCreateKotlinClass (a) and the
// KClass simple name (b) the first commit calls as d3.p_2.
package d3;

public final class p_2 {
    private final Class<?> type;

    private p_2(Class<?> type) {
        this.type = type;
    }

    public static p_2 a(Class<?> type) {
        return new p_2(type);
    }

    public String b() {
        return type.getSimpleName();
    }
}
