/*
 * Decides the AccessStatus of the recordings folder in three steps. A stored tree URI must exist,
 * a persisted read grant must list exactly that URI string, and a query for the tree's root
 * document must return a row. An exception during the query, a null cursor and an empty cursor all
 * end as ACCESS_LOST.
 */
package app.media;

import android.content.UriPermission;
import android.database.Cursor;
import android.net.Uri;
import android.provider.DocumentsContract;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

import collections.IterableUtils;
import collections.ListUtils;
import kotlin.Result.Failure;
import support.DbUtil;

/**
 * Checks that the recordings folder saved in the preferences still has a persisted read grant and can be queried.
 */
public final class RecordingAccessChecker {

    public final ContentResolverHolder resolver;

    public final PreferencesHolder prefs;

    public RecordingAccessChecker(@NotNull ContentResolverHolder resolver, @NotNull PreferencesHolder prefs) {
        super();
        this.resolver = resolver;
        this.prefs = prefs;
    }

    @NotNull
    public final AccessStatus checkAccess() {
        // A missing key means no folder was chosen, which is reported apart from a lost grant.
        String uri = this.prefs.prefs.getString("recordings.selectedTreeUri", null);

        if (uri == null) {
            return AccessStatus.NOT_CONFIGURED;
        }

        ContentResolverHolder resolver = this.resolver;
        Iterable<UriPermission> persistedPermissions = resolver.resolver.getPersistedUriPermissions();

        ArrayList<UriPermission> readPermissions = new ArrayList<>();
        for (UriPermission permission : persistedPermissions) {
            if (permission.isReadPermission())
                readPermissions.add(permission);
        }

        ArrayList<String> grantedUris = new ArrayList<>(IterableUtils.collectionSize(readPermissions));
        int size = readPermissions.size();
        boolean accessible = false;
        int i = 0;
        while (i < size) {
            UriPermission permission = readPermissions.get(i);
            i++;
            grantedUris.add(permission.getUri().toString());
        }
        AccessStatus lost = AccessStatus.ACCESS_LOST;
        // Plain string match: a grant stored under a differently written URI for the same folder
        // does not count.
        if (!ListUtils.toSet(grantedUris).contains(uri)) {
            return lost;
        }

        Object outcome;
        try {
            Uri tree = Uri.parse(uri);
            // The root document of the tree is queried, since the tree URI itself is not a
            // document URI.
            Uri doc = DocumentsContract.buildDocumentUriUsingTree(tree, DocumentsContract.getTreeDocumentId(tree));

            Cursor cursor = resolver.resolver.query(doc, new String[] {"document_id"}, null, null, null);
            if (cursor != null) {
                boolean moveToFirst;
                try {
                    moveToFirst = cursor.moveToFirst();
                } catch (Throwable error) {
                    DbUtil.closeFinally(cursor, error);
                    // Handed to closeFinally with the error, then rethrown so the outer catch
                    // records a Failure and the result becomes ACCESS_LOST.
                    throw error;
                }
                cursor.close();
                if (moveToFirst) {
                    accessible = true;
                }
            }
            outcome = accessible;
        } catch (Throwable error) {
            outcome = new Failure(error);
        }

        Boolean notAccessible = Boolean.FALSE;
        // A Failure counts as not accessible, so only a successful query with at least one row
        // yields AUTHORIZED.
        return ((Boolean) (outcome instanceof Failure ? notAccessible : outcome)).booleanValue()
            ? AccessStatus.AUTHORIZED : lost;
    }
}
