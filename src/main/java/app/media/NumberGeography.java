/*
 * Value holding three optional geographic strings for a phone number, with equality and hashing
 * over all three and null allowed in each.
 */
package app.media;

import org.jetbrains.annotations.Nullable;

import kotlin.jvm.internal.Intrinsics;
import work.query.HashBuilder;

/** Geographic details of a phone number. */
public final class NumberGeography {

    @Nullable
    public final String countryIso;

    @Nullable
    public final String prefixRegion;

    @Nullable
    public final String countryName;

    public NumberGeography(@Nullable String countryIso, @Nullable String prefixRegion, @Nullable String countryName) {
        super();
        this.countryIso = countryIso;
        this.prefixRegion = prefixRegion;
        this.countryName = countryName;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof NumberGeography)) {
            return false;
        }
        NumberGeography geography = (NumberGeography) other;
        // areEqual treats two nulls as equal, so two instances with all fields null are equal.
        if (!Intrinsics.areEqual(this.countryIso, geography.countryIso)) {
            return false;
        } else if (!Intrinsics.areEqual(this.prefixRegion, geography.prefixRegion)) {
            return false;
        } else {
            return Intrinsics.areEqual(this.countryName, geography.countryName);
        }
    }

    @Override
    public final int hashCode() {
        // A null field adds nothing before the next multiply by 31. With only prefixRegion set, to
        // hash P, the result is P·31.
        int r;
        if (this.countryIso == null) {
            r = 0;
        } else {
            r = this.countryIso.hashCode();
        }
        r *= 31;
        if (this.prefixRegion != null) {
            r += this.prefixRegion.hashCode();
        }
        r *= 31;
        if (this.countryName != null) {
            r += this.countryName.hashCode();
        }

        return r;
    }

    @Override
    public final String toString() {
        return HashBuilder.finishBuilder(
            HashBuilder.startBuilder("NumberGeography(countryIso=", this.countryIso, ", prefixRegion=",
                this.prefixRegion, ", countryName="),
            this.countryName, ")");
    }
}
