/*
 * Builds a ResultLoader or HostCallBlock over the api holder and the reply, chosen by the stored
 * operation index, and passes it to the same j3.x_2.n call in every branch.
 */
package app.callguard;

import java.util.List;
import work.query.HostCallBlock;

// Routes each billing channel to its call by operation index.
public final class BillingMessageHandler implements io.flutter.plugin.common.BasicMessageHandler {
    /**
     * Set once per channel by BillingHostApi.setUp, which uses the values 0 to 5.
     */
    public final int operation;
    public final ModuleHolder api;

    public BillingMessageHandler(ModuleHolder moduleHolder, int operation) {
        this.operation = operation;
        this.api = moduleHolder;
    }

    @Override // io.flutter.plugin.common.BasicMessageHandler
    public final void b(Object message, io.flutter.plugin.common.BasicMessageReply reply) {
        int i = this.operation;
        ModuleHolder api = this.api;
        switch (i) {
            case 0:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ResultLoader(api, reply, null, 0), 3);
                break;
            case 1:
                // The message must be a List whose first element is a String plan code; any other
                // shape throws here before a task is built.
                String planCode = (String) ((List) message).get(0);
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new HostCallBlock(api, planCode, reply, null, 10), 3);
                break;
            case 2:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ResultLoader(api, reply, null, 1), 3);
                break;
            case 3:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ResultLoader(api, reply, null, 2), 3);
                break;
            case 4:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ResultLoader(api, reply, null, 3), 3);
                break;
            default:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ResultLoader(api, reply, null, 4), 3);
                break;
        }
    }
}
