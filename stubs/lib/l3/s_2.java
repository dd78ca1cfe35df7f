// Stand-in for the minified kotlinx.coroutines.channels.ProducerScope the first commit types as
// l3.s_2 (a callbackFlow's scope): g is trySend, the only member called.
package l3;

import kotlinx.coroutines.channels.ProducerScope;

public interface s_2 extends ProducerScope<Object> {
    Object g(Object element);
}
