// Stand-in for the minified DataStore scope type the first commit types as v.l0_2 (SuspendTask kind 14
// receives one); nothing in the tree builds one, so only the type is declared.
package v;

public interface l0_2 {
}
