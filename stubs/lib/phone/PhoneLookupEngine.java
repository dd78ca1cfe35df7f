// Stand-in for the minified libphonenumber PhoneNumberUtil the first commit names
// phone.PhoneLookupEngine: each member hands on to the served
// com.google.i18n.phonenumbers.PhoneNumberUtil.
package phone;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

import java.util.Set;
import java.util.logging.Logger;

public final class PhoneLookupEngine {
    public static final Logger logger = Logger.getLogger(PhoneNumberUtil.class.getName());

    public static final PhoneLookupEngine instance = new PhoneLookupEngine();

    public final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public final Set<String> supportedRegions = util.getSupportedRegions();

    public static PhoneLookupEngine getInstance() {
        return instance;
    }

    public PhoneLookupResult parse(String number, String region) throws PhoneParseException {
        PhoneLookupResult parsed = new PhoneLookupResult();
        try {
            util.parse(number, region, parsed);
        } catch (NumberParseException e) {
            throw new PhoneParseException(e);
        }
        parsed.countryCode = parsed.getCountryCode();
        return parsed;
    }

    public PhoneLookupResult lookup(String number, String region) throws PhoneParseException {
        return parse(number, region);
    }

    public String getRegionCodeForNumber(PhoneLookupResult number) {
        return util.getRegionCodeForNumber(number);
    }

    public String getExpected(PhoneLookupResult number) {
        return util.getRegionCodeForNumber(number);
    }

    public boolean isValidForRegion(PhoneLookupResult number, String regionCode) {
        return util.isValidNumberForRegion(number, regionCode);
    }

    public boolean matches(PhoneLookupResult number, String regionCode) {
        return util.isValidNumberForRegion(number, regionCode);
    }

    /** E.164 form. */
    public String formatNumber(PhoneLookupResult number) {
        return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }

    /** Metadata of a supported region; only its country calling code is kept. */
    public RegionMetadata getRegion(String regionCode) {
        // An unsupported region gives metadata with calling code 0 here, where PhoneNumberUtil's
        // getMetadataForRegion gives null.
        return new RegionMetadata(util.getCountryCodeForRegion(regionCode));
    }

    /** The national significant number: "+525512345678" gives "5512345678". */
    public static String getAreaCode(PhoneLookupResult number) {
        return PhoneNumberUtil.getInstance().getNationalSignificantNumber(number);
    }

    // Members app.media.PhoneNumberGeocoder calls (added by helper media).

    /** Calling codes whose mobile numbers are geographical (PhoneNumberUtil's GEO_MOBILE_COUNTRIES). */
    public static final Set<Integer> geoMobileCountries = new java.util.HashSet<>();

    /** Calling code to mobile token (PhoneNumberUtil's MOBILE_TOKEN_MAPPINGS). */
    public static final java.util.Map<Integer, String> mobileTokens = new java.util.HashMap<>();

    static {
        PhoneNumberUtil util = PhoneNumberUtil.getInstance();
        for (int code : util.getSupportedCallingCodes()) {
            if (util.isNumberGeographical(PhoneNumberUtil.PhoneNumberType.MOBILE, code)) {
                geoMobileCountries.add(code);
            }
            if (!PhoneNumberUtil.getCountryMobileToken(code).isEmpty()) {
                mobileTokens.put(code, PhoneNumberUtil.getCountryMobileToken(code));
            }
        }
    }

    public String regionCodeOf(PhoneLookupResult number) {
        return util.getRegionCodeForNumber(number);
    }

    public String regionCodeForCountryCode(int countryCode) {
        return util.getRegionCodeForCountryCode(countryCode);
    }

    /** Null for a region that is unknown or does not use this calling code. */
    public RegionMetadata metadataFor(String regionCode, int countryCode) {
        if ("001".equals(regionCode)) {
            return util.getSupportedGlobalNetworkCallingCodes().contains(countryCode) ? new RegionMetadata(countryCode) : null;
        }
        // PhoneNumberUtil's getMetadataForRegionOrCallingCode does not check that the region uses
        // countryCode; this gives null when they differ.
        if (regionCode == null || !supportedRegions.contains(regionCode) || util.getCountryCodeForRegion(regionCode) != countryCode) {
            return null;
        }
        return new RegionMetadata(countryCode);
    }

    public PhoneNumberType numberTypeOf(String nationalNumber, RegionMetadata metadata) {
        PhoneLookupResult number = new PhoneLookupResult();
        number.setCountryCode(metadata.id);
        // Parsing to a long drops leading zeros, and a non-digit throws NumberFormatException;
        // PhoneNumberUtil's type helper matches the national number string as given.
        number.setNationalNumber(Long.parseLong(nationalNumber));
        return PhoneNumberType.valueOf(util.getNumberType(number).name());
    }

    public static String nationalNumberOf(PhoneLookupResult number) {
        return PhoneNumberUtil.getInstance().getNationalSignificantNumber(number);
    }
}
