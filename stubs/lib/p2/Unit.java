// Stand-in for kotlin.Unit under the name p2.Unit.
package p2;

public final class Unit {
    public static final Unit INSTANCE = new Unit();
}
