// Stand-in for WorkManager's minified BaseConstraintController (h1.b_2): a is its tracker, c the stop
// reason it reports, d whether a tracker state leaves the constraint unmet. Nothing in the tree
// builds a controller, so c and d are left to a subclass.
package h1;

public abstract class b_2 {
    public final i1.d_2 a;

    protected b_2(i1.d_2 tracker) {
        this.a = tracker;
    }

    public abstract int c();

    public abstract boolean d(Object state);
}
