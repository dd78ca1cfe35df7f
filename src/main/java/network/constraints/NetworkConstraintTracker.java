/*
 * Decides whether a work entry needs network tracking and builds the flow that watches a
 * Constraints value. track wraps a ConstraintBuilder bound to the requirements and this tracker in
 * a ConstraintFlow on the empty context with a suspending overflow policy. The ConnectivityManager
 * passed in is kept as a public field.
 */
package network.constraints;

import android.net.ConnectivityManager;

import channel.OverflowPolicy;
import context.EmptyContext;
import flow.ConstraintFlow;
import store.WorkEntry;
import tracking.ConstraintWatcher;

import work.ConstraintBuilder;
import work.query.Constraints;
import work.query.NetworkType;

/**
 * A {@link ConstraintWatcher} for network constraints, backed by a {@link ConnectivityManager}.
 */
public final class NetworkConstraintTracker implements ConstraintWatcher {
    public final ConnectivityManager connectivityManager;

    public NetworkConstraintTracker(ConnectivityManager connectivityManager) {
        this.connectivityManager = connectivityManager;
    }

    @Override
    public final ConstraintFlow track(Constraints requirements) {
        OverflowPolicy strategy = OverflowPolicy.SUSPEND;

        // Null requirements fail here with NullPointerException before any builder is created.
        requirements.getClass();

        ConstraintBuilder block = new ConstraintBuilder(
                requirements,
                this,
                null,
                5
        );

        EmptyContext context = EmptyContext.INSTANCE;
        return new ConstraintFlow(block, context, -2, strategy);
    }

    @Override
    public final boolean isConstrained(WorkEntry workSpec) {
        boolean constrained;
        // Work with a required network request always counts as constrained, whatever network
        // type it requires.
        if (workSpec.constraints.requiredNetworkRequest.networkRequest != null) {
            constrained = true;
        } else {
            // Example: with no network request, type NOT_REQUIRED gives false and any other type
            // gives true.
            constrained = workSpec.constraints.requiredNetworkType != NetworkType.NOT_REQUIRED;
        }

        return constrained;
    }
}
