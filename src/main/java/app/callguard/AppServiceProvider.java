/*
 * Builds one app-wide object on each call to get, chosen by the id fixed at construction. Every
 * branch reaches the Android context through the repository's host, which must be an
 * AppContextHolder, or the cast throws ClassCastException. Ids 0 to 3 give the database, an
 * ApiClient, a BillingPortalService and the RoleManager. Any other id, negative ones included,
 * falls through to the shared preferences file.
 */
package app.callguard;

import android.app.role.RoleManager;
import android.content.Context;
import app.api.ApiClient;
import app.api.BillingPortalService;
import app.callguard.policy.CallGuardRepository;
import io.flutter.embedding.android.AppContextHolder;
import java.util.Objects;
import kotlin.jvm.internal.Intrinsics;
import mx.drateto.callguard.data.CallGuardDatabase;
import provider.Task;

// Supplies one app-wide dependency, chosen by id.
public final class AppServiceProvider implements Task {
    public final int id;
    public final CallGuardRepository repository;

    public AppServiceProvider(CallGuardRepository callGuardRepository, int i) {
        this.id = i;
        this.repository = callGuardRepository;
    }

    @Override
    public final Object get() {
        switch (this.id) {
            // The Kotlin intrinsic throws if the application context is null, before
            // CallGuardDatabase is asked for its instance.
            case 0:
                Context applicationContext = ((AppContextHolder) this.repository.host).getApplicationContext();
                Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
                return CallGuardDatabase.Companion.getInstance(applicationContext);
            // Each call builds a new ApiClient. requireNonNull throws NullPointerException on a
            // null context.
            case 1:
                return new ApiClient(Objects.requireNonNull(((AppContextHolder) this.repository.host).getApplicationContext()));
            // Each call builds a new BillingPortalService from the host and the repository's call
            // guard API.
            case 2:
                final CallGuardRepository callGuardRepository = this.repository;
                return new BillingPortalService((AppContextHolder) callGuardRepository.host, callGuardRepository.getCallGuardApi());
            // The "role" service is null-checked before the cast, so a null from getSystemService
            // throws instead of being returned.
            case 3:
                Object systemService = ((AppContextHolder) this.repository.host).getSystemService("role");
                Intrinsics.checkNotNull(systemService, "null cannot be cast to non-null type android.app.role.RoleManager");
                return (RoleManager) systemService;
            default:
                // Every call with this id opens the same
                // "callguard_settings" file.
                return ((AppContextHolder) this.repository.host).getApplicationContext().getSharedPreferences("callguard_settings", Context.MODE_PRIVATE);
        }
    }
}
