// Stand-in for the settings type the first commit names core.Settings; it is only taken as an
// unused constructor argument, no member is called.
package core;

public final class Settings {
}
