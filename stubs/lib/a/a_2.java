// Stand-in for the minified grab-bag a.a_2 the first commit calls: Room's performBlocking (P) and
// getColumnIndexOrThrow (x), Kotlin's throwOnFailure (a0), listOf (I) and ListBuilder.build (f),
// WorkManager's column converters (H, D, G, F, b0, g: convert.WorkTypeConverters), and the
// context element defaults R, v, L (plus, get, minusKey) and DataStore's runMigrations (b).
// The database work is util.DbUtil's.
package a;

import java.util.List;

public final class a_2 {
    private a_2() {
    }

    /** Room's DBUtil.performBlocking(db, readOnly, inTransaction, block). */
    public static Object P(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return util.DbUtil.performBlocking(db, readOnly, inTransaction, block);
    }

    /** getColumnIndexOrThrow(statement, name). */
    public static int x(Object statement, String name) {
        return util.DbUtil.getColumnIndexOrThrow(statement, name);
    }

    /**
     * DataStore's runMigrations(migrations, api) (SuspendTask kind 12). Nothing in the tree builds
     * kind 12 or a v.j_2, so there is no migration to run.
     */
    public static Object b(List steps, v.j_2 scope, Object continuation) {
        return kotlin.Unit.INSTANCE;
    }

    /** CoroutineContext.Element's plus over the app's context copy (app.coroutine). */
    public static app.coroutine.CoroutineContext R(app.coroutine.Element element, app.coroutine.CoroutineContext context) {
        return context == app.coroutine.EmptyCoroutineContext.INSTANCE ? element : (app.coroutine.CoroutineContext) context.fold(element, new j3.q_2(8));
    }

    /** CoroutineContext.Element's get: the element itself under its own key, else null. */
    public static app.coroutine.Element v(app.coroutine.Element element, app.coroutine.ContextKey key) {
        return element.getKey() == key ? element : null;
    }

    /** CoroutineContext.Element's minusKey: empty under its own key, else the element. */
    public static app.coroutine.CoroutineContext L(app.coroutine.Element element, app.coroutine.ContextKey key) {
        return element.getKey() == key ? app.coroutine.EmptyCoroutineContext.INSTANCE : element;
    }

    /** Kotlin's throwOnFailure. */
    public static void a0(Object result) {
        util.DbUtil.throwOnFailure(result);
    }

    /** Kotlin's listOf(element). */
    public static List I(Object element) {
        return util.DbUtil.listOf(element);
    }

    /** Kotlin's ListBuilder.build(): the builder itself, now read as a finished list. */
    public static <T> T f(T builder) {
        // Unlike Kotlin's, nothing is frozen here, so the list can still be changed afterwards.
        return builder;
    }

    /** WorkManager's intToState. */
    public static work.query.WorkState H(int value) {
        return convert.WorkTypeConverters.intToState(value);
    }

    /** WorkManager's intToBackoffPolicy. */
    public static work.query.BackoffPolicy D(int value) {
        return convert.WorkTypeConverters.intToBackoffPolicy(value);
    }

    /** WorkManager's intToOutOfQuotaPolicy. */
    public static work.query.OutOfQuotaPolicy G(int value) {
        return convert.WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    /** WorkManager's intToNetworkType. */
    public static work.query.NetworkType F(int value) {
        return convert.WorkTypeConverters.intToNetworkType(value);
    }

    /** WorkManager's toNetworkRequest. */
    public static androidx.work.impl.utils.NetworkRequestCompat b0(byte[] bytes) {
        return new androidx.work.impl.utils.NetworkRequestCompat(convert.WorkTypeConverters.toNetworkRequest(bytes).networkRequest);
    }

    /** WorkManager's byteArrayToSetOfTriggers. */
    public static java.util.LinkedHashSet g(byte[] bytes) {
        return convert.WorkTypeConverters.byteArrayToSetOfTriggers(bytes);
    }
}
