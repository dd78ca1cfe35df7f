// Device stand-in (test and start-driver side, not app code): a plain ContentProvider serving the
// files of one local folder as a document tree under DocumentsContract's URIs, the part the phone's
// document provider plays for the recordings folder. The tree's root document is ROOT_ID; each
// file's document id is its name. (Android's DocumentsProvider base is not used: it refuses the
// query form Robolectric's ContentResolver calls.)
package device;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.DocumentsContract.Document;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public final class FolderDocumentsProvider extends ContentProvider {
    public static final String AUTHORITY = "mx.drateto.callguard.device.documents";
    public static final String ROOT_ID = "recordings";

    /** The folder served; set before the provider is queried. */
    public static File folder;

    private static final String[] DOCUMENT_COLUMNS = {Document.COLUMN_DOCUMENT_ID, Document.COLUMN_DISPLAY_NAME,
            Document.COLUMN_MIME_TYPE, Document.COLUMN_LAST_MODIFIED, Document.COLUMN_SIZE, Document.COLUMN_FLAGS};

    private static final Map<String, String> MIME_TYPES = Map.of(
            "m4a", "audio/mp4", "mp3", "audio/mpeg", "wav", "audio/wav", "3gp", "audio/3gpp", "ogg", "audio/ogg");

    @Override
    public boolean onCreate() {
        return true;
    }

    /** A tree document URI gives that document's row; its .../children form gives one row a file. */
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        try {
            // Any children URI lists the served folder itself, whatever parent id it names, and
            // selection and sortOrder are ignored, whereas Android's DocumentsProvider hands the
            // parent id and sort order to queryChildDocuments.
            if ("children".equals(uri.getLastPathSegment())) {
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        addRow(cursor, file.getName());
                    }
                }
            } else {
                addRow(cursor, DocumentsContract.getDocumentId(uri));
            }
        } catch (FileNotFoundException e) {
            throw new IllegalArgumentException(e);
        }
        return cursor;
    }

    @Override
    public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        // The file always opens read-only, whatever mode is asked for, whereas Android's
        // DocumentsProvider passes the mode on to openDocument.
        return ParcelFileDescriptor.open(fileOf(DocumentsContract.getDocumentId(uri)), ParcelFileDescriptor.MODE_READ_ONLY);
    }

    @Override
    public String getType(Uri uri) {
        // This always returns null, whereas Android's DocumentsProvider answers a document URI
        // with that document's MIME type.
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        throw new UnsupportedOperationException();
    }

    private static File fileOf(String documentId) throws FileNotFoundException {
        File file = ROOT_ID.equals(documentId) ? folder : new File(folder, documentId);
        if (!file.exists()) {
            throw new FileNotFoundException(documentId);
        }
        return file;
    }

    private static void addRow(MatrixCursor cursor, String documentId) throws FileNotFoundException {
        File file = fileOf(documentId);
        String name = file.getName();
        String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
        MatrixCursor.RowBuilder row = cursor.newRow();
        row.add(Document.COLUMN_DOCUMENT_ID, documentId);
        row.add(Document.COLUMN_DISPLAY_NAME, name);
        row.add(Document.COLUMN_MIME_TYPE, file.isDirectory() ? Document.MIME_TYPE_DIR
                : MIME_TYPES.getOrDefault(extension, "application/octet-stream"));
        row.add(Document.COLUMN_LAST_MODIFIED, file.lastModified());
        row.add(Document.COLUMN_SIZE, file.length());
        row.add(Document.COLUMN_FLAGS, 0);
    }
}
