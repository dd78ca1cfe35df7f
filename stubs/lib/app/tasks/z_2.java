// Stand-in for Room's RoomDatabase as CallGuardDatabase extends it (app.tasks.z_2); all the work
// is in androidx.room.RoomDatabase.
package app.tasks;

public abstract class z_2 extends BaseDatabase {
}
