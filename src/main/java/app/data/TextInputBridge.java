package app.data;

import java.util.HashMap;

import app.reputation.store.EntityInsertAdapter;
import app.reputation.store.ReputationDbWork;
import codec.JsonCodec;
import db.DbUtil;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import platform.Messenger;
import platform.TaskHandle;

/**
 * Which constructor ran decides what channel holds: the text input channel or the database.
 * findCurrentState works only on an instance built from the database.
 */
public final class TextInputBridge {
    // Holds either the text input channel or the database, depending on the constructor used.
    public final Object channel;
    public Object editingState;

    public TextInputBridge(Messenger messenger) {
        TaskHandle handler = new TaskHandle(15, this);
        channel = new io.flutter.plugin.common.MethodChannel(messenger, "flutter/textinput", JsonCodec.INSTANCE);
        ((io.flutter.plugin.common.MethodChannel) channel).C(handler);
    }

    /**
     * The keys must match these five names exactly; the int arguments are boxed to Integer.
     */
    public static HashMap toEditingStateMap(String text, int selectionBase, int selectionExtent, int composingBase, int composingExtent) {
        HashMap map = new HashMap();
        map.put("text", text);
        map.put("selectionBase", selectionBase);
        map.put("selectionExtent", selectionExtent);
        map.put("composingBase", composingBase);
        map.put("composingExtent", composingExtent);
        return map;
    }

    // The database again, under the names its callers read.
    public Object database, db;
    public TextInputBridge(CallGuardDatabase_Impl database) {
        channel = database;
        // In this form editingState holds an EntityInsertAdapter, not an editing state.
        editingState = new EntityInsertAdapter(18);
        this.database = this.db = database;
    }

    public ReputationPackState findCurrentState(String countryId) {
        // The cast throws ClassCastException if this instance came from the Messenger constructor.
        // The call blocks until the work finishes.
        return (ReputationPackState) DbUtil.performBlocking((CallGuardDatabase_Impl) channel, true, false, new ReputationDbWork(countryId, 28));
    }

    public ReputationPackState latestState(String countryId) {
        return findCurrentState(countryId);
    }

    public ReputationPackState getPackForCountry(String countryId) {
        return findCurrentState(countryId);
    }

    public ReputationPackState findByCountry(String countryId) {
        return findCurrentState(countryId);
    }
}
