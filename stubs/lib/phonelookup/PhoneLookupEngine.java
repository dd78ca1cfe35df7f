// Stand-in for the minified libphonenumber PhoneNumberUtil the first commit names
// phonelookup.PhoneLookupEngine: each member hands on to the served
// com.google.i18n.phonenumbers.PhoneNumberUtil.
package phonelookup;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class PhoneLookupEngine {
    public static final PhoneLookupEngine instance = new PhoneLookupEngine();

    public final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    public static PhoneLookupEngine getInstance() {
        return instance;
    }

    public PhoneLookupResult parse(String number, String region) throws NumberParseException {
        PhoneLookupResult parsed = new PhoneLookupResult();
        util.parse(number, region, parsed);
        return parsed;
    }

    public String getRegionCode(PhoneLookupResult number) {
        return util.getRegionCodeForNumber(number);
    }

    public boolean isValidForRegion(PhoneLookupResult number, String regionCode) {
        return util.isValidNumberForRegion(number, regionCode);
    }

    /** E.164 form. */
    public String format(PhoneLookupResult number) {
        // PhoneNumberUtil.format takes the PhoneNumberFormat as an argument, so the format cannot
        // be chosen here.
        return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }
}
