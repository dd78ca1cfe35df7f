// Stand-in for kotlinx.coroutines.Deferred as SuspendTask kind 10 names it (app.callguard.PendingCall):
// await, with the continuation passed explicitly. Nothing in the tree builds kind 10, so only the
// call is declared.
package app.callguard;

public interface PendingCall {
    Object await(Object continuation);
}
