/*
 * Decodes hexadecimal text to bytes through a 128-entry lookup table indexed by character code,
 * where each alphabet symbol maps to its position and every other entry is -1. The two fields hold
 * different objects depending on the constructor: that table form, a pair of KeyboardStateHandler
 * instances when mode is 2, or a database with an insert adapter. decodeHex casts decodeTable to a
 * byte array, so it needs the table form.
 */
package app.data;

import java.io.IOException;

import app.reputation.store.EntityInsertAdapter;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import serial.KeySelector;
import shared.SharedComponent;

public final class HexCodec implements SharedComponent {
    public final Object alphabet;
    public final Object decodeTable;

    public HexCodec(int mode) {
        if (mode == 2) {
            this.alphabet = new KeyboardStateHandler(new KeySelector(5));
            this.decodeTable = new KeyboardStateHandler(new KeySelector(4));
        } else {
            this.alphabet = new byte[]{48, 49, 50, 51, 52, 53, 54, 55, 56, 57, 97, 98, 99, 100, 101, 102};
            byte[] table = new byte[128];
            this.decodeTable = table;
            // Pre-filling with -1 makes any code not in the alphabet decode as invalid.
            for (int index = 0; index < 128; index++) {
                table[index] = -1;
            }
            int position = 0;
            while (true) {
                byte[] symbols = (byte[]) this.alphabet;
                if (position >= symbols.length) {
                    break;
                }
                // Each symbol's entry is its index, so the symbol at position 10 decodes to 10.
                table[symbols[position]] = (byte) position;
                position++;
            }
            // Upper-case hex digits decode to the same values as lower-case ones.
            table[65] = table[97];
            table[66] = table[98];
            table[67] = table[99];
            table[68] = table[100];
            table[69] = table[101];
            table[70] = table[102];
        }
    }

    public byte[] decodeHex(String input, int length) {
        try {
            byte[] table = (byte[]) this.decodeTable;
            // Rejects a negative length or one longer than the input; decoding always starts at
            // the first character of the string.
            if (length < 0 || input.length() - length < 0) {
                throw new IndexOutOfBoundsException("invalid offset and/or length specified");
            }
            if ((length & 1) != 0) {
                throw new IOException("a hexadecimal encoding must have an even number of characters");
            }
            // Two characters make one byte, so a length of 6 yields 3 bytes.
            int byteCount = length >>> 1;
            byte[] result = new byte[byteCount];
            int position = 0;
            for (int index = 0; index < byteCount; index++) {
                byte high = table[input.charAt(position)];
                int next = position + 2;
                // An invalid high symbol gives -1 << 4 = -16 and an invalid low one ORs in -1,
                // both leaving the value negative; valid entries 1 and 15 give 16 | 15 = 31.
                int value = table[input.charAt(position + 1)] | (high << 4);
                if (value < 0) {
                    throw new IOException("invalid characters encountered in Hex string");
                }
                result[index] = (byte) value;
                position = next;
            }
            return result;
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // The database again, under the name its callers read.
    public Object database;
    public HexCodec(CallGuardDatabase_Impl database) {
        this.alphabet = database;
        this.decodeTable = new EntityInsertAdapter(12);
        this.database = database;
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
