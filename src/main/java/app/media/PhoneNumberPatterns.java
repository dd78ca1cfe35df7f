package app.media;

import text.RegexPattern;

/** Shared phone-number patterns. */
public abstract class PhoneNumberPatterns {
    /** Rough match: an optional `+` followed by 7 to 15 digits. */
    public static final RegexPattern phoneNumberPattern = new RegexPattern("\\+?\\d{7,15}");
}
