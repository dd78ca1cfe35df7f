/*
 * Pauses the given player on any negative focus change, which covers permanent, transient and duck
 * losses; gains are ignored.
 */
package app.media;

import android.media.AudioManager;

public final class AudioFocusListener extends Object implements AudioManager.OnAudioFocusChangeListener {

    public final AudioPlayer player;

    public AudioFocusListener(AudioPlayer player) {
        super();
        this.player = player;
    }

    @Override
    public final void onAudioFocusChange(int focusChange) {
        if (focusChange < 0) {
            this.player.pause();
        }
    }
}
