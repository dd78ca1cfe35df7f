/*
 * Forwards connectivity events from one NetworkCallback to an ActionRunner. A capability change
 * hands it ConstraintState.SATISFIED, and a lost network hands it a new ScreeningInput; each event
 * is first logged at debug level.
 */
package network.constraints;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import work.Logger;

/**
 * Network callback that reports capability changes and lost networks to the constraint controller.
 */
public final class ConstraintCallback extends ConnectivityManager.NetworkCallback {
    public static final int CONSTRAINT_ID = 0;
    public final ActionRunner controller;

    public ConstraintCallback(ActionRunner controller) {
        this.controller = controller;
    }

    @Override
    public final void onCapabilitiesChanged(
            Network network,
            NetworkCapabilities capabilities) {
        Logger.get().debug(LoadResultsCall.TAG,
                "NetworkRequestConstraintController onCapabilitiesChanged callback");
        // Sent on every capability change; the network and capabilities values are not inspected.
        controller.execute(ConstraintState.SATISFIED);
    }

    @Override
    public final void onLost(Network network) {
        Logger.get().debug(LoadResultsCall.TAG,
                "NetworkRequestConstraintController onLost callback");

        // Built fresh on each loss and passed straight to execute.
        ScreeningInput constraint = new ScreeningInput(7);

        controller.execute(constraint);
    }
}
