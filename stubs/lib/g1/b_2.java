// Stand-in for WorkManager's minified ConstraintsState.ConstraintsNotMet(reason) (g1.b_2).
package g1;

public final class b_2 extends c_2 {
    public final int a;

    public b_2(int reason) {
        this.a = reason;
    }
}
