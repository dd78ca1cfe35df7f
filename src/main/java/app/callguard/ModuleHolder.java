/*
 * Exposes BillingHostApi.instance as module, an implicitly static final constant.
 */
package app.callguard;

public interface ModuleHolder {
    public final BillingHostApi module = BillingHostApi.instance;
}
