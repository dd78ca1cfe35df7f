package serial;

/**
 * The companion object of a Pigeon enum (its ofRaw lookup); one class serves every enum, told
 * apart by kind. Nothing calls it beyond construction.
 */
public final class CodeLookup {
    public final int kind;

    public CodeLookup(int kind) {
        this.kind = kind;
    }
}
