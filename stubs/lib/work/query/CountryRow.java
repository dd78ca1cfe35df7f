// Stand-in for WorkManager's androidx.work.Data as WorkQueryTask names it (work.query.CountryRow):
// the same key-value data as work.query.k_2, under this name; DEFAULT is Data.EMPTY.
package work.query;

import java.util.HashMap;
import java.util.Map;

public final class CountryRow extends k_2 {
    public static final CountryRow DEFAULT = new CountryRow(new HashMap());

    public CountryRow(Map values) {
        super(values);
    }
}
