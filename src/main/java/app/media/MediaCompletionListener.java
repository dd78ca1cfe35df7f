/*
 * On playback completion, marks the player COMPLETED and abandons audio focus under the player's
 * monitor, so the change cannot interleave with play, pause or stop.
 */
package app.media;

import android.media.MediaPlayer;

public final class MediaCompletionListener extends Object implements MediaPlayer.OnCompletionListener {

    public final AudioPlayer player;

    public MediaCompletionListener(AudioPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AudioPlayer player = this.player;
        synchronized (player) {
            player.state = PlaybackStatus.COMPLETED;
            player.audioManager.abandonAudioFocusRequest(player.focusRequest);
        }
    }
}
