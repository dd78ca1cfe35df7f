// Stand-in for a minified Kotlin object the first commit reads as markers.Marker.INSTANCE; only the
// instance is named.
package markers;

public final class Marker {
    public static final Marker INSTANCE = new Marker();
}
