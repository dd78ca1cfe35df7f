// Stand-in for Room's TableInfo.Column, which the first commit names schema.TableColumn; only its
// name is used (a HashUtils parameter).
package schema;

/**
 * Has no name field, unlike Room's TableInfo.Column.
 */
public class TableColumn {
}
