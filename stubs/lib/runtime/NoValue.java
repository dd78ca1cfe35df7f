// Stand-in for kotlin.Unit under the name runtime.NoValue.
package runtime;

public final class NoValue {
    public static final NoValue INSTANCE = new NoValue();
}
