// Stand-in for the Flutter engine: PlatformChannel.ClipboardContentFormat.
package channels;

/**
 * Carries no encoded name here, unlike the engine's enum.
 */
public enum ClipboardFormat {
    PLAIN_TEXT
}
