/*
 * Refreshes billing, then syncs the trusted keyset, the reputation pack and the verified entities
 * through one ApiClient, in that order. The first step that throws skips the rest. The result is
 * y_2 after all four calls, w for an HttpStatusException, and x_2 for any other Exception.
 */
package mx.drateto.callguard.billing;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import work.query.w;
import work.query.x_2;
import work.query.y_2;
import work.query.z_2;

import java.util.Objects;

import app.tasks.BillingHelper;

import app.api.ApiClient;
import app.api.HttpStatusException;

public final class BillingSyncWorker extends Worker {
    public BillingSyncWorker(Context context, WorkerParameters parameters) {
        super(context, parameters);
    }

    @Override
    public final z_2 c() {
        Context context = this.a_3;
        try {
            // A null context fails here with a NullPointerException, so the worker returns x_2.
            ApiClient client = new ApiClient(Objects.requireNonNull(context));
            BillingHelper.initialize(context);
            client.refreshBilling();
            client.syncTrustedKeyset();
            client.syncReputationPack();
            client.syncVerifiedEntities();
            return new y_2();
        } catch (HttpStatusException error) {
            return new w();
        } catch (Exception error) {
            return new x_2();
        }
    }
}
