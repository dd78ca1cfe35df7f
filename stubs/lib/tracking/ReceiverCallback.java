// Stand-in for WorkManager's ConstraintListener (tracking.ReceiverCallback), which a constraint
// tracker holds while registered.
package tracking;

public interface ReceiverCallback {
}
