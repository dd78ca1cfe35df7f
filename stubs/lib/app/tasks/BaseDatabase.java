// Stand-in for Room's RoomDatabase as the builder's build() returns it (app.tasks.BaseDatabase);
// all the work is in androidx.room.RoomDatabase.
package app.tasks;

public abstract class BaseDatabase extends androidx.room.RoomDatabase {
}
