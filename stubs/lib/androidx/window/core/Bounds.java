// Stand-in for androidx.window's Bounds: left a, top b, right c, bottom d.
package androidx.window.core;

public final class Bounds {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public Bounds(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Bounds)) return false;
        Bounds that = (Bounds) other;
        return a == that.a && b == that.b && c == that.c && d == that.d;
    }

    @Override
    public int hashCode() {
        return ((a * 31 + b) * 31 + c) * 31 + d;
    }

    @Override
    public String toString() {
        return "Bounds{[" + a + "," + b + "," + c + "," + d + "]}";
    }
}
