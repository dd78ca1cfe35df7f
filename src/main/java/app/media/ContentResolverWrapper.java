/*
 * Carries one ContentResolver, fixed at construction, with no behaviour of its own.
 */
package app.media;

import android.content.ContentResolver;

/** Holds a ContentResolver. */
public final class ContentResolverWrapper {

    public final ContentResolver resolver;

    public ContentResolverWrapper(ContentResolver resolver) {
        super();
        this.resolver = resolver;
    }
}
