// Stand-in for the minified Room lambda that wraps a Runnable for runInTransaction, which the
// first commit builds as new WriteAction(4, runnable). Running it runs the wrapped Runnable.
package work.query;

public class WriteAction implements Runnable {
    public final int kind;
    public final Object target;

    public WriteAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        ((Runnable) target).run();
    }
}
