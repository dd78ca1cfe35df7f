// Stand-in for the minified libphonenumber MapBackedMetadataContainer.KeyProvider lambdas the first
// commit builds as serial.e0_2(kind) (app.phonenumbers.MetadataRegistry): kind 5 keys metadata by
// country calling code, kind 4 by region code (the served ones are package-private).
package serial;

import com.google.i18n.phonenumbers.Phonemetadata;

public final class e0_2 {
    public final int kind;

    public e0_2(int kind) {
        this.kind = kind;
    }

    public Object getKeyOf(Phonemetadata.PhoneMetadata metadata) {
        return kind == 5 ? (Object) metadata.getCountryCode() : metadata.getId();
    }
}
