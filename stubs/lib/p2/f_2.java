// Stand-in for the minified kotlin.Pair the first commit calls as p2.f_2. It is also read as a
// json.JsonField (key, value) when the signed fields are joined.
package p2;

public class f_2 extends json.JsonField {
    public f_2(Object first, Object second) {
        super(first, second);
    }
}
