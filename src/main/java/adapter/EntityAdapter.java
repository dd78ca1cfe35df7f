package adapter;

import app.reputation.store.BoundedCache;

/**
 * The insert adapter of the verified_number_signals (kind 6) and verified_entity_bundle_state
 * (kind 24) tables; the writes are BoundedCache's.
 */
public final class EntityAdapter extends BoundedCache {
    public EntityAdapter(int kind) {
        super(kind);
    }
}
