// Stand-in for kotlin.Pair under the name p2.Pair (first, second). The other Pair names
// (p2.f_2, core.Pair, json.JsonField, app.tuple.JsonField) extend it.
package p2;

import java.io.Serializable;

public class Pair implements Serializable {
    public final Object first;
    public final Object second;

    public Pair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }
}
