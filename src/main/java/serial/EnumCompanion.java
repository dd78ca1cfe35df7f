/*
 * Holds only an int tag set at construction; it has no methods and reads no other state.
 */
package serial;

/**
 * The companion object of a Pigeon enum (its ofRaw lookup); one class serves every enum, told
 * apart by kind. Nothing calls it beyond construction.
 */
public final class EnumCompanion {
    public final int kind;

    public EnumCompanion(int kind) {
        this.kind = kind;
    }
}
