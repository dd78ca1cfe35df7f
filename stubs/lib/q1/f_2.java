// Stand-in for the minified libphonenumber PhoneMetadataCollection the first commit builds as
// q1.f_2 (app.resources.MetadataParser): the served Phonemetadata.PhoneMetadataCollection reads the
// metadata, and readExternal also adds what it read to the list b the caller set.
package q1;

import com.google.i18n.phonenumbers.Phonemetadata;

import java.io.IOException;
import java.io.ObjectInput;
import java.util.List;

public final class f_2 extends Phonemetadata.PhoneMetadataCollection {
    public List b;

    @Override
    @SuppressWarnings("unchecked")
    public void readExternal(ObjectInput objectInput) throws IOException {
        super.readExternal(objectInput);
        // Throws NullPointerException unless the caller has set b first.
        b.addAll(getMetadataList());
    }
}
