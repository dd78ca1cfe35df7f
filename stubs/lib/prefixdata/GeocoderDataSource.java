// Stand-in for libphonenumber's geocoder PrefixFileReader, which the first commit names
// prefixdata.GeocoderDataSource. The geocoder artifact with the prefix descriptions is not served
// on Maven Central here, so no prefix data is loaded: every number gets the empty description,
// which the caller treats as "no description beyond the country".
package prefixdata;

import phone.PhoneLookupResult;

public final class GeocoderDataSource {
    public String descriptionFor(PhoneLookupResult number, String language, String country) {
        return "";
    }
}
