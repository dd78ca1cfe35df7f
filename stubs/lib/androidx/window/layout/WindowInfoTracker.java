// Stand-in for androidx.window's WindowInfoTracker type; its class loader is what the
// extension backend looks up the vendor extensions with.
package androidx.window.layout;

public interface WindowInfoTracker {
}
