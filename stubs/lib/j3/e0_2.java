// Stand-in for the minified kotlinx.coroutines.Dispatchers the first commit reads as j3.e0_2.a
// (Dispatchers.Default): the served Default dispatcher.
package j3;

public final class e0_2 {
    public static final q3.e_2 a = new q3.e_2(kotlinx.coroutines.Dispatchers.getDefault());
}
