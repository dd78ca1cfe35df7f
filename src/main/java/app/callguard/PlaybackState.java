/*
 * Names six playback states, each with a raw int equal to its declaration position, from IDLE 0 to
 * ACCESS_LOST 5.
 */
package app.callguard;

import serial.EnumCompanion;

public enum PlaybackState {
    IDLE(0),
    PLAYING(1),
    PAUSED(2),
    COMPLETED(3),
    UNSUPPORTED_FORMAT(4),
    ACCESS_LOST(5);

    public static final EnumCompanion lookup = new EnumCompanion(14);

    public final int raw;

    PlaybackState(int raw) {
        this.raw = raw;
    }
}
