// Stand-in for WorkManager's WorkDatabase; only the type is named.
package androidx.work.impl;

public abstract class WorkDatabase {
}
