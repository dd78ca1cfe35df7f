/*
 * Two static helpers: a display-name lookup of a phone number in the contacts provider, and a
 * range check on a radix.
 */
package app.reputation.store;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

/**
 * The contact lookup the unknown-caller prompt makes, and the radix check of Kotlin's
 * String.toLong(radix).
 */
public final class ContactUtils {
    /**
     * The display name of the contact holding this number, or null when no contact does (or no
     * contacts provider answers).
     */
    public static String findContactName(Context context, String number) {
        // Uri.encode escapes characters such as "+" and spaces, so the whole number stays one path
        // segment of the filter URI.
        Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(number));
        Cursor cursor = context.getContentResolver().query(
                lookupUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME}, null, null, null);
        if (cursor == null) return null;
        try {
            // Only the first row is read, so when several contacts share the number, the
            // provider's first one wins.
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** Throws for a radix outside 2..36. */
    public static void validateRadix(int radix) {
        // MIN_RADIX and MAX_RADIX are 2 and 36, so radix 16 passes while 1 or 37 throws.
        if (radix < Character.MIN_RADIX || radix > Character.MAX_RADIX) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range 2..36");
        }
    }
}
