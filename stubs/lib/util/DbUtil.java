// Stand-in for Room's DBUtil / SQLiteStatementUtil (performBlocking, getColumnIndex[OrThrow],
// changes) and the few Kotlin runtime helpers the first commit reaches through the same name
// (throwOnFailure, listOf, compareValues, closeFinally). db., dbutil., support., a. and
// app.util.DbUtil extend it, so each name serves the same statics.
package util;

import java.util.Collections;
import java.util.List;

import android.database.sqlite.SQLiteDatabase;

import sqlite.AndroidConnection;
import sqlite.AndroidStatement;

public class DbUtil {
    /**
     * Runs block on the database's connection and returns what it returns; with inTransaction the
     * block's writes land together or not at all. readOnly is a hint only, as one connection
     * serves reads and writes.
     */
    public static Object performBlocking(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        AndroidConnection connection = db.connection();
        if (!inTransaction) {
            return invokeBlock(block, connection);
        }
        SQLiteDatabase sqlite = connection.db;
        sqlite.beginTransaction();
        try {
            Object result = invokeBlock(block, connection);
            sqlite.setTransactionSuccessful();
            return result;
        } finally {
            sqlite.endTransaction();
        }
    }

    public static Object runOnDatabase(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object runInTransaction(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object runInDatabase(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object perform(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object execute(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return performBlocking(db, readOnly, inTransaction, block);
    }

    public static Object runQuery(androidx.room.RoomDatabase db, boolean readOnly, boolean inTransaction, Object block) {
        return performBlocking(db, readOnly, inTransaction, block);
    }

    /** A block is a task.DatabaseTask or a c3.l_2 (Function1, invoke h). */
    public static Object invokeBlock(Object block, Object connection) {
        if (block instanceof task.DatabaseTask) {
            return ((task.DatabaseTask) block).execute(connection);
        }
        return ((c3.l_2) block).h(connection);
    }

    /** Index of the named result column, or -1. */
    public static int getColumnIndex(Object statement, String name) {
        return ((AndroidStatement) statement).columnIndex(name);
    }

    public static int columnIndex(Object statement, String name) {
        return getColumnIndex(statement, name);
    }

    public static int getColumnIndexOrThrow(Object statement, String name) {
        int index = getColumnIndex(statement, name);
        if (index < 0) {
            throw new IllegalArgumentException("Column '" + name + "' does not exist.");
        }
        return index;
    }

    /** Rows changed by the last write on this connection (SELECT changes()). */
    public static int getChangedRowCount(Object connection) {
        AndroidStatement statement = ((AndroidConnection) connection).prepare("SELECT changes()");
        try {
            statement.step();
            return (int) statement.getLong(0);
        } finally {
            statement.close();
        }
    }

    /** Kotlin's throwOnFailure: a failure box rethrows its exception, anything else passes. */
    public static void throwOnFailure(Object value) {
        if (value instanceof p2.g_2) {
            throw sneakyThrow(((p2.g_2) value).a);
        }
        kotlin.ResultKt.throwOnFailure(value);
    }

    public static void checkResult(Object value) {
        throwOnFailure(value);
    }

    /** Kotlin's listOf(element). */
    public static List listOf(Object element) {
        return Collections.singletonList(element);
    }

    /** A Pigeon reply: the value as a one-element list. */
    public static List wrapResult(Object value) {
        return Collections.singletonList(value);
    }

    /** Kotlin's compareValues: null sorts first. */
    public static int compareValues(Comparable a, Comparable b) {
        if (a == b) {
            return 0;
        }
        if (a == null) {
            return -1;
        }
        if (b == null) {
            return 1;
        }
        return a.compareTo(b);
    }

    /** Kotlin's closeFinally: a failure while closing is added to the one already thrown. */
    public static void closeFinally(AutoCloseable closeable, Throwable cause) {
        if (closeable == null) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable closeError) {
            if (cause == null) {
                throw sneakyThrow(closeError);
            }
            cause.addSuppressed(closeError);
        }
    }

    /** WorkManager's column converters (convert.WorkTypeConverters). */
    public static work.query.WorkState toWorkState(int value) {
        return convert.WorkTypeConverters.intToState(value);
    }

    public static int stateValue(work.query.WorkState state) {
        return convert.WorkTypeConverters.stateToInt(state);
    }

    public static work.query.BackoffPolicy toBackoffPolicy(int value) {
        return convert.WorkTypeConverters.intToBackoffPolicy(value);
    }

    public static work.query.OutOfQuotaPolicy toOutOfQuotaPolicy(int value) {
        return convert.WorkTypeConverters.intToOutOfQuotaPolicy(value);
    }

    public static work.query.NetworkType toNetworkType(int value) {
        return convert.WorkTypeConverters.intToNetworkType(value);
    }

    public static network.NetworkRequest toNetworkRequest(byte[] bytes) {
        return convert.WorkTypeConverters.toNetworkRequest(bytes);
    }

    public static java.util.LinkedHashSet toContentUriTriggers(byte[] bytes) {
        return convert.WorkTypeConverters.byteArrayToSetOfTriggers(bytes);
    }

    @SuppressWarnings("unchecked")
    public static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
