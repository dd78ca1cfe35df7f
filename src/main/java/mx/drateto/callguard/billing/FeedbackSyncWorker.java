/*
 * Calls ApiClient.flushFeedback on a client built from the worker's context and returns y_2 if it
 * completes, or x_2 if the null check, the constructor or the call throws any Exception.
 */
package mx.drateto.callguard.billing;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import work.query.x_2;
import work.query.y_2;
import work.query.z_2;

import java.util.Objects;

import app.api.ApiClient;

public final class FeedbackSyncWorker extends Worker {
    public FeedbackSyncWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final z_2 c() {
        try {
            new ApiClient(Objects.requireNonNull(this.a_3)).flushFeedback();
            return new y_2();
        } catch (Exception error) {
            return new x_2();
        }
    }
}
