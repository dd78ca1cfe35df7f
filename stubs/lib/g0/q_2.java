// Stand-in for the minified library type SuspendTask kind 4 captures (g0.q_2); it is only passed on
// to the block, so only the type is declared.
package g0;

public interface q_2 {
}
