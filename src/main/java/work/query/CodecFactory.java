/*
 * Zero-argument lambda (super(0) sets its arity) whose e builds a new ValueCodec on every call,
 * whatever value kind holds.
 */
package work.query;

import serial.ValueCodec;

/**
 * The Pigeon APIs' codec initializer: makes the CallGuard codec, serial.ValueCodec(2), when a
 * setUp method's lazy codec is first read. kind tells which API's lazy holds it (7 to 17).
 */
public final class CodecFactory extends kotlin.jvm.internal.Lambda implements c3.a_2 {
    public final int kind;

    public CodecFactory(int kind) {
        super(0);
        this.kind = kind;
    }

    @Override
    public final Object e() {
        return new ValueCodec(2);
    }
}
