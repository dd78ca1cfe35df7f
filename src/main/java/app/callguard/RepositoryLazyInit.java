/*
 * Implements c3.a_2 by delegation: the constructor builds one AppServiceProvider for the
 * repository and id, and every e() call returns what that same provider's get() yields.
 */
package app.callguard;

import app.callguard.policy.CallGuardRepository;

/**
 * The initializer of one of the plugin's lazy services, as CallGuardRepository names it: the
 * AppServiceProvider of the same id (0 database, 1 ApiClient, 2 portal, 3 RoleManager, 4 prefs).
 */
public final class RepositoryLazyInit implements c3.a_2 {
    public final AppServiceProvider provider;

    public RepositoryLazyInit(CallGuardRepository repository, int id) {
        this.provider = new AppServiceProvider(repository, id);
    }

    @Override
    public final Object e() {
        return provider.get();
    }
}
