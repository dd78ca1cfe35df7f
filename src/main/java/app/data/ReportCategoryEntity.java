/*
 * Immutable holder for one report category; CatalogWriter and EntityInsertAdapter kind 14 bind its
 * five fields in declaration order.
 */
package app.data;

/**
 * Row of report_category_catalog: a report category code with its label, flag, order and the
 * catalog version it came from.
 */
public final class ReportCategoryEntity {
    public final String code;
    public final String displayName;
    public final boolean enabled;
    public final int sortOrder;
    public final String version;

    public ReportCategoryEntity(String code, String displayName, boolean enabled, int sortOrder, String version) {
        this.code = code;
        this.displayName = displayName;
        this.enabled = enabled;
        this.sortOrder = sortOrder;
        this.version = version;
    }
}
