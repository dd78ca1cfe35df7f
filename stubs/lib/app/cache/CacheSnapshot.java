// Stand-in for DataStore's MutablePreferences as app.cache.CacheFlagUpdater names it
// (app.cache.CacheSnapshot(map, startFrozen)): the preference values, and a guard whose frozen
// flag, once set, marks the snapshot as final; toMap is a read-only copy of the values.
package app.cache;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

public final class CacheSnapshot {
    public final Map<Object, Object> preferencesMap;
    public final Guard guard;

    public CacheSnapshot(Map<Object, Object> preferencesMap, boolean startFrozen) {
        this.preferencesMap = preferencesMap;
        this.guard = new Guard(startFrozen);
    }

    public Map<Object, Object> toMap() {
        return Collections.unmodifiableMap(new LinkedHashMap<>(preferencesMap));
    }

    /** The frozen flag of MutablePreferences. */
    public static final class Guard {
        public final AtomicBoolean frozen;

        public Guard(boolean startFrozen) {
            this.frozen = new AtomicBoolean(startFrozen);
        }
    }
}
