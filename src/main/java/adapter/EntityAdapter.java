package adapter;

import app.reputation.store.EntityInsertAdapter;

/**
 * The insert adapter of the verified_number_signals (kind 6) and verified_entity_bundle_state
 * (kind 24) tables; the writes are EntityInsertAdapter's.
 */
public final class EntityAdapter extends EntityInsertAdapter {
    public EntityAdapter(int kind) {
        super(kind);
    }
}
