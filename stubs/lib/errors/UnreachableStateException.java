// Stand-in for the exceptions Kotlin throws where no branch can be reached
// (NoWhenBranchMatchedException, KotlinNothingValueException), under the name
// errors.UnreachableStateException.
package errors;

public final class UnreachableStateException extends RuntimeException {
}
