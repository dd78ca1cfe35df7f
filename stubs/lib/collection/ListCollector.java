// Stand-in for Kotlin's ListBuilder (buildList) as the first commit names it
// (collection.ListCollector): a list that elements are added to before it is built.
package collection;

import java.util.ArrayList;

public final class ListCollector extends ArrayList<Object> {
}
