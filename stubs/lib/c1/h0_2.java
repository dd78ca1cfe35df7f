// Stand-in for the minified kotlin string-template helper the first commit calls as
// c1.h0_2.n(a, b, c, d): the four parts joined in order.
package c1;

public final class h0_2 {
    public static String n(String first, Object second, String third, String fourth) {
        return first + second + third + fourth;
    }
}
