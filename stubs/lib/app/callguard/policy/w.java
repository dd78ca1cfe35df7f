// Stand-in for the minified Parcelable.Creator the first commit builds as app.callguard.policy.w(1)
// for AbsSavedState (BaseSavedState.CREATOR): a parcel holding no parent state reads back as
// EMPTY_STATE; one with a parent state is refused, as in AbsSavedState.
package app.callguard.policy;

import android.os.Parcel;
import android.os.Parcelable;

import app.savedstate.BaseSavedState;

public final class w implements Parcelable.ClassLoaderCreator<BaseSavedState> {
    public final int kind;

    public w(int kind) {
        this.kind = kind;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel in, ClassLoader loader) {
        if (in.readParcelable(loader) != null) {
            throw new IllegalStateException("superState must be null");
        }
        return BaseSavedState.EMPTY_STATE;
    }

    @Override
    public BaseSavedState createFromParcel(Parcel in) {
        return createFromParcel(in, null);
    }

    @Override
    public BaseSavedState[] newArray(int size) {
        return new BaseSavedState[size];
    }
}
