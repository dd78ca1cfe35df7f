/*
 * Base Parcelable for saved state that wraps a parent state, with EMPTY_STATE marking that there
 * is none. Reading from a Parcel turns a missing parent into EMPTY_STATE, while the Parcelable
 * constructor turns EMPTY_STATE back into null and rejects null.
 */
package app.savedstate;

import android.os.Parcel;
import android.os.Parcelable;

import work.query.j_2;

import app.callguard.policy.w;

public abstract class BaseSavedState implements Parcelable {
    public static final EmptySavedState EMPTY_STATE = new EmptySavedState();
    public static final Parcelable.Creator<BaseSavedState> CREATOR = new w(1);
    public final Parcelable superState;

    public final int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        // A null superState is written as null, which the Parcel constructor reads back as
        // EMPTY_STATE.
        dest.writeParcelable(this.superState, flags);
    }

    public BaseSavedState(Parcel parcel, ClassLoader classLoader) {
        Parcelable readParcelable = parcel.readParcelable(classLoader);
        this.superState = readParcelable == null ? EMPTY_STATE : readParcelable;
    }

    public BaseSavedState(Parcelable parcelable) {
        if (parcelable == null) {
            j_2.d("superState must not be null");
            // If j_2.d returns, throwing null raises NullPointerException, so a null parent never
            // yields an instance.
            throw null;
        }
        if (parcelable == EMPTY_STATE) {
            parcelable = null;
        }
        this.superState = parcelable;
    }

    public BaseSavedState() {
        // Leaves superState null without passing through the EMPTY_STATE check.
        this.superState = null;
    }
}
