package app.media;

import android.content.SharedPreferences;

import org.jetbrains.annotations.NotNull;

/** Holds the SharedPreferences read by {@link RecordingAccessChecker}. */
public final class PreferencesHolder {

    /**
     * The checker reads the saved tree URI from these preferences.
     */
    public final SharedPreferences prefs;

    public PreferencesHolder(@NotNull SharedPreferences prefs) {
        super();
        this.prefs = prefs;
    }
}
