/*
 * Holds the three playback speeds 1.0, 1.5 and 2.0 and maps any requested speed to the closest of
 * them.
 */
package app.media;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.collections.CollectionsKt;

/** Playback speed presets; {@link #nearestSpeed} picks the preset closest to a requested speed. */
public abstract class SpeedPresets {
    public static final List<Float> speedPresets = CollectionsKt.listOf(new Float[] {
            Float.valueOf(1.0F), Float.valueOf(1.5F), Float.valueOf(2.0F) });

    public static float nearestSpeed(double requested) {
        Iterator<Float> iterator = speedPresets.iterator();
        if (iterator.hasNext()) {
            Object element = iterator.next();
            if (iterator.hasNext()) {
                // Distances are taken in float after casting the request; for example, 1.8 is 0.3
                // from 1.5 and 0.2 from 2.0, so 2.0 wins.
                float bestDistance = Math.abs(((Number) element).floatValue() - (float) requested);
                do {
                    Object e = iterator.next();
                    float distance = Math.abs(((Number) e).floatValue() - (float) requested);
                    // Strictly greater keeps the earlier preset on a tie, so 1.25 returns 1.0
                    // rather than 1.5.
                    if (Float.compare(bestDistance, distance) > 0) {
                        element = e;
                        bestDistance = distance;
                    }
                }
                while (iterator.hasNext());
            }
            return ((Number) element).floatValue();
        }
        else
            throw new NoSuchElementException();
    }
}
