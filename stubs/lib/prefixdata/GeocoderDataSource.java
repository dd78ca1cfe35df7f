// Stand-in for libphonenumber's geocoder PrefixFileReader, which the first commit names
// prefixdata.GeocoderDataSource: hands on to the served PrefixFileReader over the geocoder
// artifact's data folder.
package prefixdata;

import com.google.i18n.phonenumbers.prefixmapper.PrefixFileReader;

import phone.PhoneLookupResult;

public final class GeocoderDataSource {
    private final PrefixFileReader reader = new PrefixFileReader("/com/google/i18n/phonenumbers/geocoding/data/");

    public String descriptionFor(PhoneLookupResult number, String language, String country) {
        // The script is always empty here, while PrefixFileReader takes it as an argument.
        return reader.getDescriptionForNumber(number, language, "", country);
    }
}
