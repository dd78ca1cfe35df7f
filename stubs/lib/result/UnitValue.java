// Stand-in for kotlin.Unit under the name result.UnitValue.
package result;

public final class UnitValue {
    public static final UnitValue INSTANCE = new UnitValue();
}
