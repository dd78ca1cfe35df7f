/*
 * Serves a keyboard-state map in three forms chosen by the constructor: a KeySelector-keyed
 * concurrent store of region metadata, a method-call handler bound to a PlatformChannelBridge, or
 * a database holder. store and onMethodCall each cast owner to the type their own form needs, so
 * each works only on an instance built that way.
 */
package app.data;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.reputation.store.EntityInsertAdapter;
import callbacks.PermissionCallback;
import handlers.CallHandler;
import keyboard.KeyHandler;
import keyboard.KeyboardStateTracker;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import region.RegionMetadata;
import serial.KeySelector;
import shared.SharedComponent;

public final class KeyboardStateHandler implements CallHandler, SharedComponent {
    public final Object owner;
    public Object results;

    public KeyboardStateHandler(KeySelector keySelector) {
        this.results = new ConcurrentHashMap<>();
        this.owner = keySelector;
    }

    /**
     * Keys each entry by the selector's keyOf, so a second entry with the same key replaces the
     * first.
     */
    public void store(RegionMetadata regionMetadata) {
        ((ConcurrentHashMap) this.results).put(((KeySelector) this.owner).keyOf(regionMetadata), regionMetadata);
    }

    @Override // handlers.CallHandler
    public void onMethodCall(DatabaseSession methodCall, PermissionCallback methodOutput) {
        io.flutter.plugin.common.MethodChannel bridgeTarget = (io.flutter.plugin.common.MethodChannel) ((PlatformChannelBridge) this.owner).delegate;
        if (bridgeTarget != null) {
            // With a delegate present, only getKeyboardState is answered; any other method name
            // gets notImplemented.
            if (!((String) methodCall.database).equals("getKeyboardState")) {
                methodOutput.notImplemented();
                return;
            }
            try {
                // Collections.unmodifiableMap gives a read-only view, so the reply follows the
                // tracker's live stateMap rather than a copy of it.
                this.results = Collections.unmodifiableMap(((KeyboardStateTracker) ((KeyHandler[]) bridgeTarget.c)[0]).stateMap);
            } catch (IllegalStateException e) {
                methodOutput.error("error", e.getMessage(), null);
            }
            methodOutput.success((Map) this.results);
            return;
        }
        // Without a delegate, every method name is answered with the current results, an empty map
        // unless an earlier call replaced it.
        methodOutput.success((Map) this.results);
    }

    // The database again, under the name its callers read.
    public Object database;
    public KeyboardStateHandler(CallGuardDatabase_Impl database) {
        this.results = database;
        this.owner = new EntityInsertAdapter(13);
        this.database = database;
    }

    public KeyboardStateHandler(PlatformChannelBridge methodChannel) {
        this.owner = methodChannel;
        this.results = new HashMap<>();
    }
}
