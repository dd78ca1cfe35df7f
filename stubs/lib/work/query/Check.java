// Stand-in for Kotlin's precondition helpers (require / error / check failures) the first commit
// calls as work.query.Check. Each fail* and reject throws: IllegalArgumentException for a failed
// requirement, IllegalStateException for a bad state. warn only logs (the caller then returns
// null). An instance serves as the resize callback a platform-views handler is handed.
package work.query;

import java.util.logging.Level;
import java.util.logging.Logger;

public final class Check {
    public static void fail() {
        throw new IllegalStateException();
    }

    public static void fail(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWithMessage(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void failWithParts(String prefix, Object value, String suffix) {
        throw new IllegalArgumentException(prefix + value + suffix);
    }

    public static void failWithIndex(String prefix, int index, String suffix) {
        throw new IllegalArgumentException(prefix + index + suffix);
    }

    public static void failWithState(String message) {
        throw new IllegalStateException(message);
    }

    public static void reject(String reason) {
        throw new IllegalArgumentException(reason);
    }

    public static void warn(String message) {
        Logger.getLogger(Check.class.getName()).log(Level.WARNING, message);
    }
}
