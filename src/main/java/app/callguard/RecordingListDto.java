/*
 * Pairs an AccessState with a raw list of recording items, giving value equality, hashing and a
 * debug string.
 */
package app.callguard;

import app.tasks.BillingHelper;
import java.util.List;

public final class RecordingListDto {
    public final AccessState state;
    public final List items;

    /**
     * Neither argument is checked, and the list reference is stored as given, so later changes by
     * its holder show up here.
     */
    public RecordingListDto(AccessState state, List items) {
        this.state = state;
        this.items = items;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj != null && obj.getClass().equals(RecordingListDto.class)) {
            if (this != obj) {
                RecordingListDto recordingListDto = (RecordingListDto) obj;
                if (!BillingHelper.areEqual(this.state, recordingListDto.state) || !BillingHelper.areEqual(this.items, recordingListDto.items)) {
                    return false;
                }
                return true;
            }
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Adds the state hash to the class hash times 31, multiplies by 31, then adds the items
        // hash.
        return BillingHelper.hashOf(this.items) + ((BillingHelper.hashOf(this.state) + (RecordingListDto.class.hashCode() * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "RecordingListDto(state=" + this.state + ", items=" + this.items + ")";
    }
}
