// Stand-in for the minified libphonenumber Phonenumber.PhoneNumber the first commit names q1.h_2:
// the served class itself, under this name.
package q1;

import com.google.i18n.phonenumbers.Phonenumber;

public final class h_2 extends Phonenumber.PhoneNumber {
}
