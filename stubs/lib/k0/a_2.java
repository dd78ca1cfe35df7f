// Stand-in for the minified Room SQLiteConnection the first commit calls as k0.a_2 (t = prepare).
package k0;

public interface a_2 {
    c_2 t(String sql);
}
