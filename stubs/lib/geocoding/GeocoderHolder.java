// Stand-in for libphonenumber's PhoneNumberOfflineGeocoder, which the first commit names
// geocoding.GeocoderHolder: the shared instance, its engine and prefix data, and the country name
// of a number (the region's display name in the given locale).
package geocoding;

import java.util.Locale;

import phone.PhoneLookupEngine;
import phone.PhoneLookupResult;

public final class GeocoderHolder {
    public static GeocoderHolder instance;

    public Object engine;

    public Object dataSource;

    public String countryNameFor(PhoneLookupResult number, Locale locale) {
        // An invalid number gives "" here, while libphonenumber's geocoder still names the country
        // when its calling code has only one region.
        String regionCode = ((PhoneLookupEngine) engine).regionCodeOf(number);
        if (regionCode == null || regionCode.equals("ZZ") || regionCode.equals("001")) {
            return "";
        }
        return new Locale("", regionCode).getDisplayCountry(locale);
    }
}
