// Stand-in for a foreign Pigeon class that serial.ValueCodec's variant 0 (another plugin's codec,
// merged into the first commit's class) encodes as [name, enabled]. Not used by CallGuard's channels.
package serial;

public final class Token {
    public final String name;
    public final Boolean enabled;

    public Token(String name, Boolean enabled) {
        this.name = name;
        this.enabled = enabled;
    }
}
