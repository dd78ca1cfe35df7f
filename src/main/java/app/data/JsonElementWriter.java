/*
 * Implements c3.l_2 for CatalogParser.toJson: each h call turns one key or index of source into a
 * JSON fragment by calling toJson on its parts.
 */
package app.data;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The element writers of CatalogParser.toJson. Kind 0 writes one member of the JSON object held in
 * source ("key":value, key and value in canonical form); kind 1 writes the element at an index of
 * the JSON array held in source.
 */
public final class JsonElementWriter implements c3.l_2 {
    public final int kind;
    public final Object source;

    public JsonElementWriter(int kind, Object source) {
        this.kind = kind;
        this.source = source;
    }

    @Override
    public final Object h(Object element) {
        if (kind == 0) {
            String key = (String) element;
            // For key "a" holding 1, the result is toJson("a"), a colon, then toJson(1), with no
            // spaces between them.
            return CatalogParser.toJson(key) + ":" + CatalogParser.toJson(((JSONObject) source).opt(key));
        }
        // Any kind other than 0 takes this path; element must be an Integer, and opt gives null
        // for an index past the end.
        return CatalogParser.toJson(((JSONArray) source).opt((Integer) element));
    }
}
