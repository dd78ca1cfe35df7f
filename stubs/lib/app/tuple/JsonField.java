// Stand-in for kotlin.Pair (a signed manifest field, key and value) under the name
// app.tuple.JsonField.
package app.tuple;

public final class JsonField extends json.JsonField {
    public JsonField(Object key, Object value) {
        super(key, value);
    }
}
