// Stand-in for Room's RoomDatabase as the builder's build() returns it (app.tasks.BaseDatabase);
// all the work is in e0.z_2.
package app.tasks;

public abstract class BaseDatabase extends e0.z_2 {
}
