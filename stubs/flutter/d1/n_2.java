// Stand-in for the minified runnable the first commit calls as d1.n (merged; kind 9 hands a
// retrieved typeface to a font request callback).
package d1;

public class n_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public n_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    public void run() {
        ((a2.f_2) target).onTypefaceRetrieved(value);
    }
}
