/*
 * Maps a phone number to a Pair of the number and its contact name. It looks the name up with
 * ContactUtils.findContactName using the stored Context, and returns null when no name comes back.
 */
package app.tasks;

import android.content.Context;

import app.reputation.store.ContactUtils;
import p2.Pair;

/**
 * Kind 6, the contact names of the history list: a number to (number, contact name), or null when
 * no contact holds it or the contacts can't be read.
 */
public final class ContactNameMapper implements c3.l_2 {
    public final int kind;
    public final Context context;

    public ContactNameMapper(int kind, Context context) {
        this.kind = kind;
        this.context = context;
    }

    @Override
    public Object h(Object number) {
        String name;
        try {
            name = ContactUtils.findContactName(context, (String) number);
        } catch (Throwable error) {
            name = null;
        }
        // Only a found name yields a Pair, and its first element is the original argument object.
        return name == null ? null : new Pair(number, name);
    }
}
