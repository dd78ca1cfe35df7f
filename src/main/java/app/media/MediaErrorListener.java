/*
 * On a MediaPlayer error, marks the player UNSUPPORTED_FORMAT and abandons focus under the
 * player's monitor; returning true reports the error as handled, so the player does not go on to
 * call its completion listener.
 */
package app.media;

import android.media.MediaPlayer;

public final class MediaErrorListener extends Object implements MediaPlayer.OnErrorListener {

    public final AudioPlayer player;

    public MediaErrorListener(AudioPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final boolean onError(MediaPlayer mp, int what, int extra) {
        AudioPlayer player = this.player;
        synchronized (player) {
            player.state = PlaybackStatus.UNSUPPORTED_FORMAT;
            player.audioManager.abandonAudioFocusRequest(player.focusRequest);
        }
        return true;
    }
}
