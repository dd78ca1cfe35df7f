// Stand-in for the minified libphonenumber PhoneNumberUtil the first commit calls as q1.c_2: each
// member hands on to the served com.google.i18n.phonenumbers.PhoneNumberUtil.
package q1;

import com.google.i18n.phonenumbers.NumberParseException;
import com.google.i18n.phonenumbers.PhoneNumberUtil;

public final class c_2 {
    public static final c_2 instance = new c_2();

    public final PhoneNumberUtil util = PhoneNumberUtil.getInstance();

    /** getInstance() */
    public static c_2 d() {
        return instance;
    }

    /** parse(number, defaultRegion) */
    public h_2 r(String number, String region) throws NumberParseException {
        h_2 parsed = new h_2();
        util.parse(number, region, parsed);
        return parsed;
    }

    /** getRegionCodeForNumber(number) */
    public String k(h_2 number) {
        return util.getRegionCodeForNumber(number);
    }

    /** isValidNumberForRegion(number, regionCode) */
    public boolean m(h_2 number, String regionCode) {
        return util.isValidNumberForRegion(number, regionCode);
    }

    /** format(number, E164) */
    public String c(h_2 number) {
        // PhoneNumberUtil.format takes the format as an argument, so it cannot be chosen here.
        return util.format(number, PhoneNumberUtil.PhoneNumberFormat.E164);
    }
}
