// Stand-in for androidx.core's minified FontsContractCompat TypefaceResult (p.h): the typeface (a)
// and the result code (b, 0 for success).
package p;

public class TypefaceResult {
    public final Object a;
    public final int b;

    public TypefaceResult(Object a, int b) {
        this.a = a;
        this.b = b;
    }
}
