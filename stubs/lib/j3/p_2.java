// Stand-in for the minified kotlin.NoWhenBranchMatchedException the first commit throws as j3.p_2.
package j3;

public final class p_2 extends kotlin.NoWhenBranchMatchedException {
}
