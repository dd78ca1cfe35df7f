package app.media;

import android.content.ContentResolver;

/** Holds the ContentResolver used by {@link RecordingAccessChecker}. */
public final class ContentResolverHolder {

    public final ContentResolver resolver;

    /**
     * Stores the resolver as given, with no null check.
     */
    public ContentResolverHolder(ContentResolver resolver) {
        super();
        this.resolver = resolver;
    }
}
