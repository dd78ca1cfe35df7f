// Stand-in for kotlin.KotlinNothingValueException (thrown where a suspend call that never returns
// has returned), under the name errors.UnreachableStateException: Kotlin code cannot name the real
// one, which is internal.
package errors;

public final class UnreachableStateException extends RuntimeException {
}
