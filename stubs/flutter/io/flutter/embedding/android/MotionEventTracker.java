// Stand-in for the Flutter engine: io.flutter.embedding.android.MotionEventTracker, the motion
// events kept by id (events) and the ids waiting in order (pendingIds).
package io.flutter.embedding.android;

import android.util.LongSparseArray;
import android.view.MotionEvent;
import java.util.PriorityQueue;

/**
 * Unlike the engine's class, this one has no track or pop; only the two stores remain.
 */
public final class MotionEventTracker {
    public final LongSparseArray<MotionEvent> events = new LongSparseArray<>();
    public final PriorityQueue<Long> pendingIds = new PriorityQueue<>();
}
