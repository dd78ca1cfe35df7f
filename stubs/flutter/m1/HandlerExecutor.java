// Stand-in for the minified androidx.core executor (m1.a, a Handler-backed Executor) that the font
// request callback runs on.
package m1;

public interface HandlerExecutor extends java.util.concurrent.Executor {
}
