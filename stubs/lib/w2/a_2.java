// Stand-in for the minified kotlin.enums.EnumEntries the first commit types as w2.a_2: the read-only
// list of an enum's constants (app.enumutil.EnumEntryList implements it).
package w2;

import java.util.List;

public interface a_2 extends List<Object> {
}
