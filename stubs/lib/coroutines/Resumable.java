// Stand-in for kotlin.coroutines.Continuation under the name coroutines.Resumable.
package coroutines;

public interface Resumable extends t2.c_2 {
}
