// Stand-in for the minified libphonenumber MapBackedMetadataContainer the first commit builds as
// app.data.c0_2(keyProvider) (app.phonenumbers.MetadataRegistry): the metadata it accepts, by the
// key its key provider gives (the served one is package-private).
package app.data;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.util.concurrent.ConcurrentHashMap;

import serial.e0_2;

public final class c0_2 {
    public final ConcurrentHashMap<Object, Phonemetadata.PhoneMetadata> metadata = new ConcurrentHashMap<>();
    public final e0_2 keyProvider;

    public c0_2(e0_2 keyProvider) {
        this.keyProvider = keyProvider;
    }

    public Phonemetadata.PhoneMetadata getMetadataBy(Object key) {
        return key == null ? null : metadata.get(key);
    }

    public void accept(Phonemetadata.PhoneMetadata phoneMetadata) {
        metadata.put(keyProvider.getKeyOf(phoneMetadata), phoneMetadata);
    }
}
