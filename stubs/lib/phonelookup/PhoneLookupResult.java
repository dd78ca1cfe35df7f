// Stand-in for the minified libphonenumber Phonenumber.PhoneNumber the first commit names
// phonelookup.PhoneLookupResult: the served class itself, under this name.
package phonelookup;

import com.google.i18n.phonenumbers.Phonenumber;

public final class PhoneLookupResult extends Phonenumber.PhoneNumber {
}
