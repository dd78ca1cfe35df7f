// Stand-in for WorkManager's minified ConstraintsState (g1.c_2): met (g1.a_2) or not met (g1.b_2).
package g1;

public abstract class c_2 {
}
