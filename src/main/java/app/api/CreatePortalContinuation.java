package app.api;

import c3.p_2;

import app.coroutine.Continuation;

import j3.v_2;

import kotlin.Unit;

import v2.g_2;

/**
 * Two-argument suspendable block that opens the portal URL. Labels 0 and 1 run the same body, and
 * each copy keeps its label.
 */
public final class CreatePortalContinuation extends g_2 implements p_2 {
    public final int label;
    public final BillingPortalService service;
    public final String url;

    public CreatePortalContinuation(BillingPortalService billingPortalService, String str, Continuation
    continuation, int i) {
        // The 2 matches the two arguments that g accepts.
        super(2, continuation);
        this.label = i;
        this.service = billingPortalService;
        this.url = str;
    }

    public final Object g(Object obj, Object obj2) {
        switch (this.label) {
            case 0:
                // Builds a fresh copy bound to the given continuation and runs its body directly,
                // without going through n.
                CreatePortalContinuation created = (CreatePortalContinuation) j((v_2) obj, (Continuation) obj2);
                Unit unit = Unit.INSTANCE;
                a.a_2.a0(unit);
                String str = created.url;
                created.service.apiClient.openCheckoutUrl(str);
                return unit;
            default:
                CreatePortalContinuation created2 = (CreatePortalContinuation) j((v_2) obj, (Continuation) obj2);
                Unit unit2 = Unit.INSTANCE;
                a.a_2.a0(unit2);
                String str2 = created2.url;
                created2.service.apiClient.openCheckoutUrl(str2);
                return unit2;
        }
    }

    /**
     * Copies service, url and label, and binds only the new continuation.
     */
    public final Continuation j(Object obj, Continuation continuation) {
        switch (this.label) {
            case 0:
                return new CreatePortalContinuation(this.service, this.url, continuation, 0);
            default:
                return new CreatePortalContinuation(this.service, this.url, continuation, 1);
        }
    }

    /**
     * Resumption body. The incoming result goes through a0 before the URL is opened.
     */
    public final Object n(Object obj) {
        switch (this.label) {
            case 0:
                a.a_2.a0(obj);
                this.service.apiClient.openCheckoutUrl(this.url);
                return Unit.INSTANCE;
            default:
                a.a_2.a0(obj);
                this.service.apiClient.openCheckoutUrl(this.url);
                return Unit.INSTANCE;
        }
    }
}
