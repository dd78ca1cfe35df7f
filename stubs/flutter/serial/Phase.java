// Stand-in for a foreign Pigeon enum that serial.ValueCodec's variant 0 (another plugin's codec,
// merged into the first commit's class) encodes by its code. Not used by CallGuard's channels.
package serial;

public enum Phase {
    ;

    public final int code;

    Phase(int code) {
        this.code = code;
    }
}
