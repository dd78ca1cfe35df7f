/*
 * Lists the direct children of a granted document tree through the ContentResolver reached via
 * accessChecker. Each cursor row becomes an ExternalRecordingEntry whose format comes from
 * AudioFormats.resolveFormat. The projection fixes the column indexes 0 to 4 that the loop reads,
 * and the cursor is closed once it has been opened.
 */
package app.media;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the files of the granted recordings folder. A lost grant surfaces as the SecurityException the provider
 * throws.
 */
public final class FolderLoader {

    public final Context context;

    public final RecordingAccessChecker accessChecker;

    public final PreferencesHolder preferences;

    public FolderLoader(Context context, RecordingAccessChecker accessChecker, PreferencesHolder preferences) {
        this.context = context;
        this.accessChecker = accessChecker;
        this.preferences = preferences;
    }

    /** One entry a child document of the tree, its format resolved from MIME type and the name's extension. */
    public List<ExternalRecordingEntry> listFiles(String treeUri) {
        Uri tree = Uri.parse(treeUri);
        // The tree's root document id is used, so only its direct children are listed, not the
        // contents of subfolders.
        Uri children = DocumentsContract.buildChildDocumentsUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));
        List<ExternalRecordingEntry> entries = new ArrayList<>();
        // Projection order sets the indexes read below: 0 document id, 1 display name, 2 MIME
        // type, 3 last modified, 4 size.
        Cursor cursor = this.accessChecker.resolver.resolver.query(children, new String[] {
            DocumentsContract.Document.COLUMN_DOCUMENT_ID, DocumentsContract.Document.COLUMN_DISPLAY_NAME,
            DocumentsContract.Document.COLUMN_MIME_TYPE, DocumentsContract.Document.COLUMN_LAST_MODIFIED,
            DocumentsContract.Document.COLUMN_SIZE }, null, null, null);
        // A null cursor gives the same empty list as an empty folder.
        if (cursor == null) {
            return entries;
        }
        try {
            while (cursor.moveToNext()) {
                // Each nullable column is checked with isNull first, so a missing name, type, date
                // or size stays null.
                String name = cursor.isNull(1) ? null : cursor.getString(1);
                String mimeType = cursor.isNull(2) ? null : cursor.getString(2);
                entries.add(new ExternalRecordingEntry(
                    DocumentsContract.buildDocumentUriUsingTree(tree, cursor.getString(0)).toString(),
                    name,
                    mimeType,
                    cursor.isNull(3) ? null : cursor.getLong(3),
                    cursor.isNull(4) ? null : cursor.getLong(4),
                    AudioFormats.resolveFormat(mimeType, name)));
            }
        } finally {
            cursor.close();
        }
        return entries;
    }
}
