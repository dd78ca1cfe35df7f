package app.reputation.store;

import java.util.Iterator;
import java.util.Set;

import a.a_2;
import app.tasks.z_2;
import network.constraints.ActionRunner;
import app.reputation.store.c_2;

public final class RuleInserter {
    public final z_2 database;
    public final c_2 cache;

    public RuleInserter(z_2 backingDatabase) {
        this.database = backingDatabase;
        this.cache = new c_2(5);
    }

    /** Writes one row per entry of the set, each in its own write transaction. */
    public final void insertAll(String source, Set numbers) {
        // Nulls are rejected before any write happens.
        source.getClass();
        numbers.getClass();
        // An empty set writes nothing. An exception partway through leaves earlier entries written
        // and later ones skipped.
        Iterator it = numbers.iterator();
        while (it.hasNext()) {
            String next = (String) it.next();
            NumberSource numberSource = new NumberSource(next, source);
            ActionRunner work = new ActionRunner(8, this, numberSource);
            a_2.P(this.database, false, true, work);
        }
    }
}
