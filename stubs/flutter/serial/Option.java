// Stand-in for a foreign Pigeon class that serial.ValueCodec's variant 0 (another plugin's codec,
// merged into the first commit's class) encodes as [name, phase]. Not used by CallGuard's channels.
package serial;

public final class Option {
    public final String name;
    public final Phase phase;

    public Option(String name, Phase phase) {
        this.name = name;
        this.phase = phase;
    }
}
