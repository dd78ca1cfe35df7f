// Stand-in for DataStore's minified update lambda (kind 0: run the caller's transform on the
// current value), under the name updates.UpdateStep.
package updates;

public final class UpdateStep implements functions.Transform {
    public final c3.p_2 transform;
    public final Object state;
    public final int kind;

    public UpdateStep(c3.p_2 transform, Object state, int kind) {
        this.transform = transform;
        this.state = state;
        this.kind = kind;
    }

    @Override
    public Object g(Object value, Object continuation) {
        return transform.g(value, continuation);
    }
}
