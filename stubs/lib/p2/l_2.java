// Stand-in for the minified kotlin.Unit the first commit calls as p2.l_2 (its INSTANCE is a).
package p2;

public final class l_2 {
    public static final l_2 a = new l_2();

    @Override
    public String toString() {
        return "kotlin.Unit";
    }
}
