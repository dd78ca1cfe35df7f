// Stand-in for Room's DBUtil under the name app.room.QueryRunner (performBlocking is inherited
// from util.DbUtil).
package app.room;

public class QueryRunner extends util.DbUtil {
}
