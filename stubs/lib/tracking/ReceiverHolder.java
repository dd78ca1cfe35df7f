// Stand-in for WorkManager's minified constraint controller (tracking.ReceiverHolder): the tracker
// (registry) its listeners are added to.
package tracking;

import broadcast.ReceiverRegistry;

public final class ReceiverHolder {
    public ReceiverRegistry registry;
}
