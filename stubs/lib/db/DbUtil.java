// Stand-in for Room's DBUtil under the name db.DbUtil; everything is inherited from util.DbUtil.
package db;

public class DbUtil extends util.DbUtil {
}
