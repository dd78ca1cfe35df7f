// Stand-in for Flutter's SettingsChannel configuration generation, which the first commit names
// settings.ConfigGeneration; only its id is read.
package settings;

public class ConfigGeneration {
    public int id;
}
