/*
 * Exposes the HistoryHostApi singleton as the implicitly static, final DEFAULTS constant.
 */
package app.callguard;

public interface ApiDefaults {

    HistoryHostApi DEFAULTS = HistoryHostApi.INSTANCE;

}
