// Stand-in for WorkManager's minified androidx.work.Data (the worker input), which the first
// commit calls as work.query.k_2: its key-value map a; b is Data.EMPTY. CountryRow and
// work.WorkData are the same data under the names WorkQueryTask and ActionRunner use.
package work.query;

import java.util.HashMap;
import java.util.Map;

public class k_2 {
    public static final k_2 b = new k_2(new HashMap());

    public final Map a;

    public k_2(Map values) {
        this.a = new HashMap(values);
    }
}
