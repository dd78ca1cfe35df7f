// Stand-in for the outlined data-class hashCode and toString steps (Kotlin) the first commit calls
// as work.query.HashBuilder. The hash steps add the value's hash to acc and multiply by prime;
// the toString steps append their arguments in order.
package work.query;

public final class HashBuilder {
    public static int hashString(String value, int acc, int prime) {
        return (acc + (value == null ? 0 : value.hashCode())) * prime;
    }

    public static int hashLong(long value, int acc, int prime) {
        return (acc + Long.hashCode(value)) * prime;
    }

    public static int hashInt(int value, int acc, int prime) {
        return (acc + Integer.hashCode(value)) * prime;
    }

    public static int hashBoolean(boolean value, int acc, int prime) {
        return (acc + Boolean.hashCode(value)) * prime;
    }

    public static int combine(int value, int acc, int prime) {
        return hashInt(value, acc, prime);
    }

    public static int mixString(String value, int acc, int prime) {
        return hashString(value, acc, prime);
    }

    public static int mixStringHash(String value, int acc, int prime) {
        return hashString(value, acc, prime);
    }

    public static int mixLong(long value, int acc, int prime) {
        return hashLong(value, acc, prime);
    }

    public static int mixLongHash(long value, int acc, int prime) {
        return hashLong(value, acc, prime);
    }

    public static int mixInt(int value, int acc, int prime) {
        return hashInt(value, acc, prime);
    }

    public static int mixBoolean(boolean value, int acc, int prime) {
        return hashBoolean(value, acc, prime);
    }

    /** A new builder holding the five parts. */
    public static StringBuilder startBuilder(String a, Object b, String c, Object d, String e) {
        StringBuilder builder = new StringBuilder(a);
        builder.append(b).append(c).append(d).append(e);
        return builder;
    }

    public static StringBuilder builderOf(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder newBuilder(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder startString(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    public static StringBuilder startToString(String a, Object b, String c, Object d, String e) {
        return startBuilder(a, b, c, d, e);
    }

    /** Appends the four parts. */
    public static void appendAll(StringBuilder builder, Object a, Object b, Object c, Object d) {
        builder.append(a).append(b).append(c).append(d);
    }

    public static void appendFields(StringBuilder builder, Object a, Object b, Object c, Object d) {
        appendAll(builder, a, b, c, d);
    }

    public static void appendStrings(StringBuilder builder, Object a, Object b, Object c, Object d) {
        appendAll(builder, a, b, c, d);
    }

    public static void t(StringBuilder builder, Object a, Object b, Object c, Object d) {
        appendAll(builder, a, b, c, d);
    }

    /** Appends the three parts. */
    public static void appendLong(StringBuilder builder, Object a, Object b, Object c) {
        builder.append(a).append(b).append(c);
    }

    public static void appendLongs(StringBuilder builder, Object a, Object b, Object c) {
        appendLong(builder, a, b, c);
    }

    public static void s(StringBuilder builder, Object a, Object b, Object c) {
        appendLong(builder, a, b, c);
    }

    /** Appends the last two parts and returns the text. */
    public static String finish(StringBuilder builder, Object a, String b) {
        return builder.append(a).append(b).toString();
    }

    public static String finishBuilder(StringBuilder builder, Object a, String b) {
        return finish(builder, a, b);
    }

    /** The four parts as one string. */
    public static String describe(String a, Object b, String c, String d) {
        return a + b + c + d;
    }

    public static String join(String a, Object b, String c, String d) {
        return describe(a, b, c, d);
    }

    /** c + a + d + b, e.g. "index: 3, size: 2". */
    public static String concatIntPair(int a, int b, String c, String d) {
        return c + a + d + b;
    }
}
