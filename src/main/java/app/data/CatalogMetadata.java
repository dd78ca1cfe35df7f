/*
 * Immutable catalog version and write time; the two-argument constructor fills in the id and
 * forwards to the full one.
 */
package app.data;

/**
 * Row of catalog_metadata: the version of the installed catalog and when it was written. The app
 * keeps one row, keyed 'business'.
 */
public final class CatalogMetadata {
    public final String id;
    public final String version;
    public final long updatedAt;

    /**
     * updatedAt leads the arguments here but is last among the fields.
     */
    public CatalogMetadata(long updatedAt, String id, String version) {
        this.updatedAt = updatedAt;
        this.id = id;
        this.version = version;
    }

    public CatalogMetadata(String version, long updatedAt) {
        this(updatedAt, "business", version);
    }
}
