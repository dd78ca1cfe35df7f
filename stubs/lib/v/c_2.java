// Stand-in for the minified DataStore holder the first commit types as v.c_2 (SuspendTask kind 13
// hands its b field to the block).
package v;

public final class c_2 {
    public final Object b;

    public c_2(Object b) {
        this.b = b;
    }
}
