/*
 * Static helper that rebuilds a Pigeon data class from its positional wire list; the private
 * constructor keeps it from being instantiated.
 */
package mapping;

import app.callguard.ExternalRecordingDto;
import app.callguard.MatchOutcome;
import java.util.List;

/** Builds Pigeon classes from their wire lists. */
public final class ListMappers {
    private ListMappers() {
    }

    /** ExternalRecordingDto from the ten elements serial.ValueCodec writes, in constructor order. */
    public static ExternalRecordingDto externalRecordingFromList(List list) {
        // Indexes 0 to 9 feed the constructor arguments in order, so a shorter list throws
        // IndexOutOfBoundsException and a wrongly typed element throws ClassCastException.
        return new ExternalRecordingDto((String) list.get(0), (String) list.get(1), (String) list.get(2),
                (String) list.get(3), (Long) list.get(4), (Long) list.get(5), (MatchOutcome) list.get(6),
                (Long) list.get(7), (String) list.get(8), (String) list.get(9));
    }
}
