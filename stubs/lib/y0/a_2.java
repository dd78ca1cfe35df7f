// Stand-in for androidx.window's empty extension backend (vendor API level below 1).
package y0;


public class a_2 implements x0.a_2 {
    @Override
    public void b(androidx.core.util.Consumer callback) {
    }
}
