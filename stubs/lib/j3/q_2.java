// Stand-in for the minified kotlin.coroutines fold lambdas the first commit builds as j3.q_2(kind)
// over its own context copy (app.coroutine): 7 is CombinedContext.toString's, 8 is
// CoroutineContext.plus's (the interceptor, keyed by DefaultKey, always kept last).
package j3;

import app.coroutine.CombinedContext;
import app.coroutine.CoroutineContext;
import app.coroutine.DefaultKey;
import app.coroutine.Element;
import app.coroutine.EmptyCoroutineContext;

public final class q_2 implements c3.p_2 {
    public final int kind;

    public q_2(int kind) {
        this.kind = kind;
    }

    @Override
    public Object g(Object first, Object second) {
        if (kind == 7) {
            String acc = (String) first;
            return acc.isEmpty() ? String.valueOf(second) : acc + ", " + second;
        }
        CoroutineContext acc = (CoroutineContext) first;
        Element element = (Element) second;
        CoroutineContext removed = acc.minusKey(element.getKey());
        if (removed == EmptyCoroutineContext.INSTANCE) {
            return element;
        }
        Element interceptor = removed.get(DefaultKey.INSTANCE);
        if (interceptor == null) {
            return new CombinedContext(element, removed);
        }
        CoroutineContext left = removed.minusKey(DefaultKey.INSTANCE);
        if (left == EmptyCoroutineContext.INSTANCE) {
            return new CombinedContext(interceptor, element);
        }
        return new CombinedContext(interceptor, new CombinedContext(element, left));
    }
}
