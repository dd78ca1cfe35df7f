// Stand-in for Room's RoomDatabase as CallGuardDatabase extends it (app.tasks.z_2); all the work
// is in e0.z_2.
package app.tasks;

public abstract class z_2 extends BaseDatabase {
}
