// Stand-in for WorkManager's ConstraintTracker (battery charging, battery not low, storage not
// low), the type WorkManager's Trackers hold; only the type is named.
package trackers;

public abstract class Tracker {
}
