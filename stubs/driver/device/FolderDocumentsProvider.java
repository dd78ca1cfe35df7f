// Device stand-in (test and start-driver side, not app code): a plain DocumentsProvider serving the
// files of one local folder as a document tree, the part the phone's document provider plays for
// the recordings folder. The tree's root document is ROOT_ID; each file's document id is its name.
package device;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract.Document;
import android.provider.DocumentsContract.Root;
import android.provider.DocumentsProvider;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.Map;

public final class FolderDocumentsProvider extends DocumentsProvider {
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

    @Override
    public Cursor queryRoots(String[] projection) {
        MatrixCursor cursor = new MatrixCursor(new String[] {Root.COLUMN_ROOT_ID, Root.COLUMN_DOCUMENT_ID,
                Root.COLUMN_TITLE, Root.COLUMN_FLAGS});
        cursor.addRow(new Object[] {ROOT_ID, ROOT_ID, folder.getName(), Root.FLAG_SUPPORTS_IS_CHILD});
        return cursor;
    }

    @Override
    public Cursor queryDocument(String documentId, String[] projection) throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        addRow(cursor, documentId);
        return cursor;
    }

    @Override
    public Cursor queryChildDocuments(String parentDocumentId, String[] projection, String sortOrder)
            throws FileNotFoundException {
        MatrixCursor cursor = new MatrixCursor(projection != null ? projection : DOCUMENT_COLUMNS);
        File[] files = folder.listFiles();
        if (files != null) {
            for (File file : files) {
                addRow(cursor, file.getName());
            }
        }
        return cursor;
    }

    @Override
    public boolean isChildDocument(String parentDocumentId, String documentId) {
        return ROOT_ID.equals(parentDocumentId) && new File(folder, documentId).isFile();
    }

    @Override
    public ParcelFileDescriptor openDocument(String documentId, String mode, CancellationSignal signal)
            throws FileNotFoundException {
        return ParcelFileDescriptor.open(fileOf(documentId), ParcelFileDescriptor.MODE_READ_ONLY);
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
