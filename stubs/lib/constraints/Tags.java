// Stand-in for WorkManager's log tags as the first commit names them (constraints.Tags).
package constraints;

public final class Tags {
    public static final String NETWORK = "WM-NetworkRequestConstraintController";
}
