// Stand-in for the minified androidx.window WindowInfoTracker type; its class loader is what the
// extension backend looks up the vendor extensions with.
package w0;

public interface h_2 {
}
