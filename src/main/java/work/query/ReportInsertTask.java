/*
 * Runnable that passes itself and the database to a.a_2.P; execute then performs three writes, in
 * order, on the Database connection it receives.
 */
package work.query;

import app.data.PendingFeedback;
import app.reputation.store.EntityInsertAdapter;
import app.data.RowWriter;
import mx.drateto.callguard.data.CallGuardDatabase;
import sql.Database;
import task.DatabaseTask;

/**
 * Queues a report on a number (kind 1): a newer report supersedes the number's reports still
 * pending, the new one is stored as pending feedback, and the number's screening events show the
 * reported category (none after a withdrawal, LEGITIMATE for a positive report).
 */
public final class ReportInsertTask implements Runnable, DatabaseTask {
    public final CallGuardDatabase database;
    public final String number;
    public final PendingFeedback feedback;
    public final String operation;
    public final String category;
    public final int kind;

    public ReportInsertTask(CallGuardDatabase database, String number, PendingFeedback feedback, String operation,
                            String category, int kind) {
        this.database = database;
        this.number = number;
        this.feedback = feedback;
        this.operation = operation;
        this.category = category;
        this.kind = kind;
    }

    @Override
    public final void run() {
        a.a_2.P(database, false, true, this);
    }

    @Override
    public final Object execute(Object connection) {
        Database db = (Database) connection;
        // Superseding runs before the insert, so the new row is never caught by this UPDATE, even
        // when it is PENDING itself.
        RowWriter.write(db, "UPDATE pending_feedback SET status=? WHERE number=? AND status=?", "SUPERSEDED", number, "PENDING");
        new EntityInsertAdapter(10).put(db, feedback);
        // Worked cases: operation WITHDRAW stores null whatever the feedback says. Otherwise
        // positive feedback stores LEGITIMATE, and negative feedback stores category, so a
        // negative report with category X puts X on every event for the number.
        RowWriter.write(db, "UPDATE screening_events SET reportedCategory=? WHERE number=?",
                "WITHDRAW".equals(operation) ? null : feedback.positive ? "LEGITIMATE" : category, number);
        return null;
    }
}
