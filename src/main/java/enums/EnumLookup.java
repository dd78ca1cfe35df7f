package enums;

/**
 * The companion object of a Pigeon enum (its ofRaw lookup); one class serves every enum, told
 * apart by kind. Nothing calls it beyond construction.
 */
public final class EnumLookup {
    public final int kind;

    public EnumLookup(int kind) {
        this.kind = kind;
    }
}
