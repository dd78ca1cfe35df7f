// Stand-in for the minified library class whose suspend functions continuation.BooleanContinuation
// and continuation.ObjectContinuation are the frames of: resuming a frame calls the function again
// with that frame. Nothing in the tree implements it, so only the two calls are declared.
package continuation;

import kotlin.coroutines.Continuation;

public interface ContinuationOwner {
    Object handleBoolean(boolean flag, Continuation continuation);

    Object handleObject(Object value, Continuation continuation);
}
