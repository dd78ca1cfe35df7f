// Stand-in for the Flutter engine: PlatformChannel.SystemUiOverlay (by ordinal: top, bottom).
package channels;

/**
 * Carries no encoded names here, unlike the engine's enum.
 */
public enum SystemUiOverlay {
    TOP_OVERLAYS,
    BOTTOM_OVERLAYS
}
