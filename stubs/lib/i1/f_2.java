// Stand-in for WorkManager's minified ConstraintTracker log tag holder (i1.f_2.a).
package i1;

public final class f_2 {
    public static final String a = "WM-ConstraintTracker";
}
