// Stand-in for the outlined data-class hashCode steps (Kotlin) under the name support.HashHelper:
// each adds the value's hash to acc and multiplies by prime.
package support;

public final class HashHelper {
    public static int hashInt(int value, int acc, int prime) {
        return (acc + Integer.hashCode(value)) * prime;
    }

    public static int hashLong(long value, int acc, int prime) {
        return (acc + Long.hashCode(value)) * prime;
    }

    public static int hashString(String value, int acc, int prime) {
        return (acc + (value == null ? 0 : value.hashCode())) * prime;
    }
}
