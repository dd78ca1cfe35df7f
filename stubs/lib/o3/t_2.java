// Stand-in for the minified libphonenumber MultiFileModeFileNameProvider the first commit builds as
// o3.t_2(prefix, kind) (app.phonenumbers.MetadataRegistry): the served provider, which names the
// metadata resource of a region or calling code (prefix + "_" + key).
package o3;

import com.google.i18n.phonenumbers.metadata.source.MultiFileModeFileNameProvider;
import com.google.i18n.phonenumbers.metadata.source.PhoneMetadataFileNameProvider;

public final class t_2 implements PhoneMetadataFileNameProvider {
    public final MultiFileModeFileNameProvider provider;
    public final int kind;

    public t_2(String prefix, int kind) {
        this.provider = new MultiFileModeFileNameProvider(prefix);
        this.kind = kind;
    }

    @Override
    public String getFor(Object key) {
        // Kind is stored but never read, so every kind names its files the same way.
        return provider.getFor(key);
    }
}
