// Stand-in for kotlin.Pair as the first commit reads it under the name json.JsonField: a signed
// manifest field, key and value (the same pair as first and second).
package json;

public class JsonField extends p2.Pair {
    public final Object key;
    public final Object value;

    public JsonField(Object key, Object value) {
        super(key, value);
        this.key = key;
        this.value = value;
    }
}
