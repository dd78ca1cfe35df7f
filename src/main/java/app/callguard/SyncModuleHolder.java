/*
 * Exposes SyncProtectionApi.INSTANCE as syncApi, an implicitly static final constant.
 */
package app.callguard;

public interface SyncModuleHolder {
    public final SyncProtectionApi syncApi = SyncProtectionApi.INSTANCE;
}
