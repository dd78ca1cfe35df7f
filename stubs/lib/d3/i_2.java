// Stand-in for the minified kotlin.jvm.internal.Lambda (the base of lambda classes, with their
// arity) the first commit calls as d3.i_2; it is kotlin's Lambda.
package d3;

public abstract class i_2 extends kotlin.jvm.internal.Lambda<Object> {
    public i_2(int arity) {
        super(arity);
    }
}
