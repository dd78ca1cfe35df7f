// Stand-in for the minified libphonenumber Phonenumber.PhoneNumber the first commit names
// phone.PhoneLookupResult: the served class, plus the countryCode field the callers read.
package phone;

import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneLookupResult extends Phonenumber.PhoneNumber {
    /**
     * Only PhoneLookupEngine.parse fills this field; setCountryCode leaves it at 0.
     */
    public int countryCode;
}
