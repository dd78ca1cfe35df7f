// Stand-in for Room's DBUtil under the name app.util.DbUtil; everything is inherited from util.DbUtil.
package app.util;

public class DbUtil extends util.DbUtil {
}
