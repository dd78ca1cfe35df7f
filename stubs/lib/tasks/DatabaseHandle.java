// Stand-in for the minified Room database type continuation.ObjectContinuation keeps in its db field
// (tasks.DatabaseHandle); nothing reads the field, so only the type is declared.
package tasks;

public interface DatabaseHandle {
}
