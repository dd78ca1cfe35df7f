// Stand-in for Room's DBUtil under the name dbutil.DbUtil; everything is inherited from util.DbUtil.
package dbutil;

public class DbUtil extends util.DbUtil {
}
