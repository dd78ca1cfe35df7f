// Stand-in for the minified Room insert adapter the first commit's WorkManager DAOs hold as
// app.reputation.store.c_2(kind) (WorkSpecDao kind 4, WorkTagDao kind 5): the tree's insert
// adapter app.reputation.store.EntityInsertAdapter, under this name. WorkManager's own tables (workspec,
// workname) are not in this app's database, so EntityInsertAdapter has no case for these kinds.
package app.reputation.store;

public final class c_2 extends EntityInsertAdapter {
    public c_2(int kind) {
        super(kind);
    }
}
