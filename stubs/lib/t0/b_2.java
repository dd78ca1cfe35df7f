// Stand-in for androidx.window's Bounds: left a, top b, right c, bottom d.
package t0;

public final class b_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public b_2(int left, int top, int right, int bottom) {
        this.a = left;
        this.b = top;
        this.c = right;
        this.d = bottom;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof b_2)) return false;
        b_2 that = (b_2) other;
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
