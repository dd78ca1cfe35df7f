/*
 * Carries the service and portal URL into a suspendable block whose body opens that URL through
 * the service's ApiClient and completes with Unit. j builds a fresh copy bound to a new
 * continuation, g makes such a copy and runs the body on it, and n runs the body on this instance
 * after passing the incoming result to a.a_2.a0. Every switch has two branches that do the same
 * work; only j's copy differs, keeping label 0 and turning any other label into 1.
 */
package app.api;

import c3.p_2;

import app.coroutine.Continuation;

import j3.v_2;

import kotlin.Unit;

import v2.g_2;

public final class CreatePortalContinuation extends g_2 implements p_2 {
    public final int label;
    public final BillingPortalService service;
    public final String url;

    public CreatePortalContinuation(BillingPortalService service, String url, Continuation
    continuation, int label) {
        super(2, continuation);
        this.label = label;
        this.service = service;
        this.url = url;
    }

    public final Object g(Object scope, Object completion) {
        switch (this.label) {
            case 0:
                // The casts throw ClassCastException unless g receives a v_2 scope and a
                // Continuation.
                CreatePortalContinuation created = (CreatePortalContinuation) j((v_2) scope, (Continuation) completion);
                Unit unit = Unit.INSTANCE;
                a.a_2.a0(unit);
                // The copy holds the same service and URL as this instance, so the URL opened is
                // the same one.
                created.service.apiClient.openCheckoutUrl(created.url);
                return unit;
            default:
                CreatePortalContinuation created2 = (CreatePortalContinuation) j((v_2) scope, (Continuation) completion);
                Unit unit2 = Unit.INSTANCE;
                a.a_2.a0(unit2);
                created2.service.apiClient.openCheckoutUrl(created2.url);
                return unit2;
        }
    }

    /**
     * The scope argument is ignored; the copy differs from this instance only in its continuation
     * and possibly its label.
     */
    public final Continuation j(Object scope, Continuation continuation) {
        switch (this.label) {
            case 0:
                return new CreatePortalContinuation(this.service, this.url, continuation, 0);
            default:
                return new CreatePortalContinuation(this.service, this.url, continuation, 1);
        }
    }

    public final Object n(Object result) {
        switch (this.label) {
            case 0:
                // If a.a_2.a0 throws for this result, the URL is never opened.
                a.a_2.a0(result);
                this.service.apiClient.openCheckoutUrl(this.url);
                return Unit.INSTANCE;
            default:
                a.a_2.a0(result);
                this.service.apiClient.openCheckoutUrl(this.url);
                return Unit.INSTANCE;
        }
    }
}
