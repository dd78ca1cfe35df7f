// Stand-in for WorkManager's androidx.work.Data as ActionRunner names it (work.WorkData): the same
// key-value data as work.query.k_2, under this name; EMPTY is Data.EMPTY.
package work;

import java.util.HashMap;
import java.util.Map;

public final class WorkData extends work.query.k_2 {
    public static final WorkData EMPTY = new WorkData(new HashMap());

    public WorkData(Map values) {
        super(values);
    }
}
