/*
 * Pairs a tag with the id of the work spec it labels, as one immutable value whose two fields are
 * both non-null.
 */
package app.reputation.store;

public final class WorkTag {
    public final String tag;
    public final String workSpecId;

    public WorkTag(String tag, String workSpecId) {
        // Both arguments are required, and a null one throws NullPointerException.
        tag.getClass();
        workSpecId.getClass();
        this.tag = tag;
        this.workSpecId = workSpecId;
    }
}
