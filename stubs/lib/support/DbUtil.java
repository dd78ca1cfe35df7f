// Stand-in for Room's DBUtil under the name support.DbUtil; everything is inherited from util.DbUtil.
package support;

public class DbUtil extends util.DbUtil {
}
