// Stand-in for WorkManager's NetworkType as the first commit names it (work.query.NetworkType);
// the required_network_type column stores its ordinal (util.DbUtil.toNetworkType).
package work.query;

public enum NetworkType {
    NOT_REQUIRED,
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
    TEMPORARILY_UNMETERED
}
