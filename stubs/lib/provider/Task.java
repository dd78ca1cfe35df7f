// Stand-in for the minified kotlin.jvm.functions.Function0 the first commit implements as
// provider.Task (its invoke is get).
package provider;

public interface Task {
    Object get();
}
