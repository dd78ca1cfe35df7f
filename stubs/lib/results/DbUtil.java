// Stand-in for the Kotlin runtime helpers the first commit calls as results.DbUtil (listOf,
// checkResult): the same statics as util.DbUtil.
package results;

public class DbUtil extends util.DbUtil {
}
