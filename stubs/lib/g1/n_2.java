// Stand-in for WorkManager's minified NetworkRequestConstraintController log tag holder (g1.n_2.a).
package g1;

public final class n_2 {
    public static final String a = "WM-NetworkRequestConstraintController";
}
