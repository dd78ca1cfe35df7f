// Stand-in for the callbackFlow block of WorkManager's NetworkRequestConstraintController.track as
// the first commit builds it (work.ConstraintBuilder(constraints, controller, completion, 5)):
// registers a network callback for the work item's network request that sends ConstraintsMet
// (ConstraintState.SATISFIED) when the network's capabilities change and ConstraintsNotMet(7)
// (ScreeningInput) when it is lost, and unregisters it when the flow is closed.
package work;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;

import channel.LoadResultCall;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.channels.ProduceKt;
import kotlinx.coroutines.channels.ProducerScope;
import network.constraints.ConstraintState;
import network.constraints.NetworkConstraintTracker;
import network.constraints.ScreeningInput;
import work.query.Constraints;

public final class ConstraintBuilder implements Function2<Object, Object, Object> {
    public final Constraints constraints;
    public final NetworkConstraintTracker tracker;
    public final Object completion;
    public final int kind;

    public ConstraintBuilder(Constraints constraints, NetworkConstraintTracker tracker, Object completion, int kind) {
        this.constraints = constraints;
        this.tracker = tracker;
        this.completion = completion;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public Object invoke(Object scope, Object continuation) {
        ProducerScope producer = (ProducerScope) scope;
        LoadResultCall channel = new LoadResultCall(producer);
        ConnectivityManager connectivityManager = tracker.connectivityManager;
        ConnectivityManager.NetworkCallback networkCallback = new ConnectivityManager.NetworkCallback() {
            @Override
            public void onCapabilitiesChanged(Network network, NetworkCapabilities capabilities) {
                channel.deliver(ConstraintState.SATISFIED);
            }

            @Override
            public void onLost(Network network) {
                channel.deliver(new ScreeningInput(7));
            }
        };
        connectivityManager.registerNetworkCallback(constraints.requiredNetworkRequest.networkRequest, networkCallback);
        Function0<Unit> unregister = () -> {
            connectivityManager.unregisterNetworkCallback(networkCallback);
            return Unit.INSTANCE;
        };
        return ProduceKt.awaitClose(producer, unregister, (kotlin.coroutines.Continuation) continuation);
    }
}
