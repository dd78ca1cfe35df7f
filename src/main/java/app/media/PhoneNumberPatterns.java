package app.media;

import kotlin.text.Regex;

/** Shared phone-number patterns. */
public abstract class PhoneNumberPatterns {
    /** Rough match: an optional `+` followed by 7 to 15 digits. */
    public static final Regex phoneNumberPattern = new Regex("\\+?\\d{7,15}");
}
