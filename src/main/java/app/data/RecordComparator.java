/*
 * Orders two records by a single identifier field, chosen by sortKey, through
 * DbUtil.compareValues. Each key casts both arguments to one record type.
 */
package app.data;

import java.util.Comparator;

import util.DbUtil;

public final class RecordComparator implements Comparator {
    /**
     * Fixed at construction, so one comparator only ever casts to one record type, and sorting a
     * list that mixes types with it throws.
     */
    public final int sortKey;

    public RecordComparator(int sortKey) {
        this.sortKey = sortKey;
    }

    @Override
    public final int compare(Object left, Object right) {
        // Keys 0 and 1 compare ReputationEntity numbers. Keys 2 and 4 compare VerifiedEntity ids. Key 3
        // and all other keys compare VerifiedChannelEntity ids. Passing the wrong type throws
        // ClassCastException.
        switch (sortKey) {
            case 0:
                return DbUtil.compareValues(((ReputationEntity) left).number, ((ReputationEntity) right).number);
            // Keys 0 and 1 give identical orderings, as do keys 2 and 4.
            case 1:
                return DbUtil.compareValues(((ReputationEntity) left).number, ((ReputationEntity) right).number);
            case 2:
                return DbUtil.compareValues(((VerifiedEntity) left).id, ((VerifiedEntity) right).id);
            case 3:
                return DbUtil.compareValues(((VerifiedChannelEntity) left).id, ((VerifiedChannelEntity) right).id);
            case 4:
                return DbUtil.compareValues(((VerifiedEntity) left).id, ((VerifiedEntity) right).id);
            default:
                return DbUtil.compareValues(((VerifiedChannelEntity) left).id, ((VerifiedChannelEntity) right).id);
        }
    }
}
