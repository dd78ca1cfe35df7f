// Stand-in for androidx.core's RequestExecutor.HandlerExecutor (a Handler-backed Executor) that the font
// request callback runs on.
package androidx.core.provider;

/**
 * An interface with no Handler here; androidx's HandlerExecutor is a class that posts each task to
 * its Handler.
 */
public interface HandlerExecutor extends java.util.concurrent.Executor {
}
