// Stand-in for the minified DataStore scope type the first commit types as v.j_2 (SuspendTask kind 12
// receives one); nothing in the tree builds one, so only the type is declared.
package v;

public interface j_2 {
}
