// Stand-in for WorkManager's minified ConstraintsState.ConstraintsMet (g1.a_2.a).
package g1;

public final class a_2 extends c_2 {
    public static final a_2 a = new a_2();
}
