// Stand-in for androidx.core's FontsContractCompat TypefaceResult: the typeface (a)
// and the result code (b, 0 for success).
package androidx.core.provider;

public class TypefaceResult {
    public final Object a;
    public final int b;

    public TypefaceResult(Object a, int b) {
        this.a = a;
        this.b = b;
    }
}
