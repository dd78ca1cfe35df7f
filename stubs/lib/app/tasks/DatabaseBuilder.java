// Stand-in for Room's RoomDatabase.Builder: collects the migrations and builds the generated
// <Database>_Impl class by name, as Room does.
package app.tasks;

import android.content.Context;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import migration.VersionMigration;

public final class DatabaseBuilder {
    public final Context context;
    public final Class klass;
    public final String name;
    public final List<VersionMigration> migrations = new ArrayList<>();
    public boolean allowMainThreadQueries;

    public DatabaseBuilder(Context context, Class klass, String name) {
        this.context = context;
        this.klass = klass;
        this.name = name;
    }

    public DatabaseBuilder addMigrations(VersionMigration... steps) {
        migrations.addAll(Arrays.asList(steps));
        return this;
    }

    public BaseDatabase build() {
        BaseDatabase database;
        try {
            // A nested class is looked up here as Outer$Inner_Impl, whereas Room joins nested
            // names with underscores.
            database = (BaseDatabase) Class.forName(klass.getName() + "_Impl", true, klass.getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException("Cannot create an instance of " + klass.getName() + "_Impl", e);
        }
        database.init(context, name, migrations, allowMainThreadQueries);
        return database;
    }
}
