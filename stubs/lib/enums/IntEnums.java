// Stand-in for R8's enum-unboxing helper (an unboxed enum value is its ordinal + 1, 0 being null)
// under the name enums.IntEnums.ordinalOf.
package enums;

public final class IntEnums {
    public static int ordinalOf(int unboxedValue) {
        return unboxedValue - 1;
    }
}
