// Stand-in for WorkManager's log tag of its broadcast-receiver constraint trackers
// (broadcast.ReceiverTags.TAG).
package broadcast;

public final class ReceiverTags {
    public static final String TAG = "WM-BrdcstRcvrCnstrntTrc";
}
