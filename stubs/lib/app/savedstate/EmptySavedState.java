// Stand-in for AbsSavedState's EMPTY_STATE class (androidx.customview.view.AbsSavedState's
// anonymous subclass) as the first commit names it (app.savedstate.EmptySavedState): the state with
// no parent state.
package app.savedstate;

public final class EmptySavedState extends BaseSavedState {
    public EmptySavedState() {
        super();
    }
}
