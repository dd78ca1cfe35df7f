// Stand-in for kotlin.NoWhenBranchMatchedException under the name the first commit gives it: thrown
// when a when over an enum meets a constant it has no branch for.
package coroutines;

public final class UnreachableStateException extends kotlin.NoWhenBranchMatchedException {
}
