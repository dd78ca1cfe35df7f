// Stand-in for the minified androidx.lifecycle.Lifecycle (f) that the Flutter embedding hands its
// plugins; only the type is named.
package androidx.lifecycle;

/**
 * No members here, unlike androidx's Lifecycle, which adds and removes observers and reports a
 * state.
 */
public abstract class Lifecycle {
}
