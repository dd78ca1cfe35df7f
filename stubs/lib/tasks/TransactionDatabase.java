// Stand-in for WorkManager's WorkDatabase (a RoomDatabase) as its minified code calls it,
// tasks.TransactionDatabase: execute runs the task in one transaction.
package tasks;

public interface TransactionDatabase {
    void execute(Runnable task);
}
