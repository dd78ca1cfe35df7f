/*
 * Stores the tags of one work spec. insertTags turns each tag of the set into a WorkTag for the
 * given id, wraps it in an ActionRunner of kind 8 together with this DAO, and passes that to a_2.P
 * with the database.
 */
package app.reputation.store;

import java.util.Iterator;
import java.util.Set;

import a.a_2;
import app.tasks.z_2;
import network.constraints.ActionRunner;
import app.reputation.store.c_2;

public final class WorkTagDao {
    public final z_2 database;
    public final c_2 cache;

    public WorkTagDao(z_2 backingDatabase) {
        this.database = backingDatabase;
        this.cache = new c_2(5);
    }

    /** Writes one row per tag of the set, each in its own write transaction. */
    public final void insertTags(String id, Set tags) {
        // Nulls are rejected before any write happens.
        id.getClass();
        tags.getClass();
        // An empty set writes nothing. An exception partway through leaves earlier entries written
        // and later ones skipped.
        Iterator it = tags.iterator();
        while (it.hasNext()) {
            // Each element must be a String. Any other element throws ClassCastException at this
            // cast, after the tags before it were already written.
            String tag = (String) it.next();
            WorkTag workTag = new WorkTag(tag, id);
            ActionRunner work = new ActionRunner(8, this, workTag);
            a_2.P(this.database, false, true, work);
        }
    }
}
