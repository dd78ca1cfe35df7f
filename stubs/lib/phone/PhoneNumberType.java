// Stand-in for libphonenumber's PhoneNumberUtil.PhoneNumberType, which the first commit names
// phone.PhoneNumberType: the same constants, mapped by name in PhoneLookupEngine.numberTypeOf.
package phone;

public enum PhoneNumberType {
    FIXED_LINE,
    MOBILE,
    FIXED_LINE_OR_MOBILE,
    TOLL_FREE,
    PREMIUM_RATE,
    SHARED_COST,
    VOIP,
    PERSONAL_NUMBER,
    PAGER,
    UAN,
    VOICEMAIL,
    UNKNOWN
}
