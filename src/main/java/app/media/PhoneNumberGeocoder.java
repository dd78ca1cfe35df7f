/*
 * Turns a phone number into a place description in a given language. geocode keeps a number only
 * when it is valid for its own region and of a fixed-line or mobile type. It then looks the
 * description up through a lazily built shared GeocoderHolder and falls back to the country name
 * when the lookup yields nothing. The result is trimmed and dropped when it is empty or only names
 * the number's region in the requested locale.
 */
package app.media;

import java.util.Locale;
import java.util.Map;
import java.util.Set;

import kotlin.collections.SetsKt;
import geocoding.GeocoderHolder;
import phone.PhoneLookupEngine;
import phone.PhoneLookupResult;
import phone.PhoneNumberType;
import phone.PhoneParseException;
import phone.RegionMetadata;
import prefixdata.GeocoderDataSource;
import text.StringHelpers;

/**
 * Describes where a valid fixed-line or mobile number is located; returns null when no description beyond the
 * country name is available.
 */
public abstract class PhoneNumberGeocoder {

    /**
     * The types that are geocoded; any other type, including UNKNOWN, makes geocode return null.
     */
    public static final Set<PhoneNumberType> mobileOrFixedTypes = SetsKt.setOf(new PhoneNumberType[] {
        PhoneNumberType.FIXED_LINE, PhoneNumberType.MOBILE, PhoneNumberType.FIXED_LINE_OR_MOBILE });

    public static String geocode(String number, String languageTag) throws PhoneParseException {

        PhoneLookupEngine engine = PhoneLookupEngine.getInstance();
        // A parse failure is not caught here and reaches the caller as PhoneParseException.
        PhoneLookupResult result = engine.parse(number, "ZZ");
        if (engine.isValidForRegion(result, engine.regionCodeOf(result))) {
            RegionMetadata metadata = engine.metadataFor(engine.regionCodeOf(result), result.countryCode);
            PhoneNumberType type = metadata == null ? PhoneNumberType.UNKNOWN
                : engine.numberTypeOf(PhoneLookupEngine.nationalNumberOf(result), metadata);
            if (mobileOrFixedTypes.contains(type)) {
                Locale locale = Locale.forLanguageTag(languageTag);
                GeocoderHolder geocoder;
                // The class-level lock makes the lazy creation happen once even with concurrent
                // callers; later calls reuse the same holder.
                synchronized (GeocoderHolder.class) {
                    if (GeocoderHolder.instance == null) {
                        GeocoderHolder holder = new GeocoderHolder();
                        holder.engine = PhoneLookupEngine.getInstance();
                        holder.dataSource = new GeocoderDataSource();
                        GeocoderHolder.instance = holder;
                    }
                    geocoder = GeocoderHolder.instance;
                }

                String description = "";
                PhoneLookupEngine holderEngine = (PhoneLookupEngine) geocoder.engine;
                // The type is worked out again with the holder's engine; if it comes out UNKNOWN,
                // description stays empty and the method ends by returning null.
                RegionMetadata holderMetadata = holderEngine.metadataFor(holderEngine.regionCodeOf(result), result.countryCode);
                PhoneNumberType numberType;
                if (holderMetadata == null) {
                    numberType = PhoneNumberType.UNKNOWN;
                } else {
                    numberType = holderEngine.numberTypeOf(PhoneLookupEngine.nationalNumberOf(result), holderMetadata);
                }

                if (numberType != PhoneNumberType.UNKNOWN) {
                    int countryCode = result.countryCode;
                    // Only fixed-line numbers, and mobile numbers whose country code is in
                    // geoMobileCountries, go to the prefix data; for example, a MOBILE number
                    // whose country code is not in that set gets only the country name.
                    if (numberType != PhoneNumberType.FIXED_LINE && numberType != PhoneNumberType.FIXED_LINE_OR_MOBILE
                            && (!PhoneLookupEngine.geoMobileCountries.contains(countryCode)
                                || numberType != PhoneNumberType.MOBILE)) {
                        description = geocoder.countryNameFor(result, locale);
                    } else {
                        GeocoderDataSource source = (GeocoderDataSource) geocoder.dataSource;
                        String language = locale.getLanguage();
                        String country = locale.getCountry();
                        int code = result.countryCode;
                        Map tokens = PhoneLookupEngine.mobileTokens;
                        String prefix;
                        if (tokens.containsKey(code)) {
                            prefix = (String) tokens.get(code);
                        } else {
                            prefix = "";
                        }
                        String nationalSignificant = PhoneLookupEngine.nationalNumberOf(result);
                        // An empty token means none is defined for the country, so the full number
                        // is looked up.
                        if (!prefix.equals("") && nationalSignificant.startsWith(prefix)) {
                            // Drop the mobile token and look the rest up as a number of the same region.
                            String nationalNumber = nationalSignificant.substring(prefix.length());
                            String regionCode = holderEngine.regionCodeForCountryCode(result.countryCode);
                            PhoneLookupResult nationalNumberResult;
                            try {
                                nationalNumberResult = holderEngine.parse(nationalNumber, regionCode);
                            } catch (PhoneParseException e) {
                                // If the shortened number cannot be parsed, the lookup uses the
                                // full number instead of failing.
                                nationalNumberResult = result;
                            }
                            description = source.descriptionFor(nationalNumberResult, language, country);
                        } else {
                            description = source.descriptionFor(result, language, country);
                        }

                        // An empty lookup falls back to the country name, which the final check
                        // then discards when it matches the region's display name.
                        if (description.length() <= 0) {
                            description = geocoder.countryNameFor(result, locale);
                        }
                    }
                }

                String trimmedDescription = StringHelpers.trim(description).toString();
                String isoRegionCode = engine.regionCodeOf(result);
                String regionName = new Locale("", isoRegionCode).getDisplayCountry(locale);
                // The match against the region's display country ignores case, so a description
                // that only repeats the country is returned as null.
                return trimmedDescription.length() != 0 && !trimmedDescription.equalsIgnoreCase(regionName) ? trimmedDescription : null;
            }
        }

        return null;
    }

}
