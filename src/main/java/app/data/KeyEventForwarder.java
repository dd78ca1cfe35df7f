/*
 * Forwards Android key down and up events as maps over a Flutter BasicMessageChannel, and
 * separately registers a handler on the flutter/processtext method channel. Three constructors
 * fill backend, charMapper and db differently, and a() needs the a2.f_2 backend and
 * CharacterCombiner that only the last constructor sets up together.
 */
package app.data;

import android.content.pm.PackageManager;
import android.view.KeyEvent;

import java.util.HashMap;

import app.reputation.store.EntityInsertAdapter;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

public final class KeyEventForwarder implements io.flutter.embedding.android.KeyResponder {
    public final Object backend;
    /**
     * Set by the second and third constructors; the PackageManager constructor leaves it null.
     */
    public Object charMapper;

    public KeyEventForwarder(io.flutter.embedding.engine.dart.DartExecutor messenger, PackageManager packageManager) {
        PlatformChannelBridge callback = new PlatformChannelBridge(11, this);
        // backend holds the PackageManager here, the database in the second constructor and the
        // a2.f_2 dispatcher in the third.
        this.backend = packageManager;
        new io.flutter.plugin.common.MethodChannel(messenger, "flutter/processtext", io.flutter.plugin.common.StandardMethodCodec.a).C(callback);
    }

    @Override
    public void a(KeyEvent event, e0.f0_2 callback) {
        int action = event.getAction();
        // Only down and up are forwarded. Any other action is answered with false immediately.
        if (action == KeyEvent.ACTION_DOWN || action == KeyEvent.ACTION_UP) {
            Character chr = ((io.flutter.embedding.android.CharacterCombiner) this.charMapper).a(event.getUnicodeChar());
            boolean isUp = action == KeyEvent.ACTION_UP;
            a2.f_2 dispatcher = (a2.f_2) this.backend;
            d1.s_2 wrapper = new d1.s_2(4, callback);

            io.flutter.plugin.common.BasicMessageChannel channel = (io.flutter.plugin.common.BasicMessageChannel) dispatcher.c;
            HashMap message = new HashMap();

            message.put("type", isUp ? "keyup" : "keydown");
            message.put("keymap", "android");
            message.put("flags", event.getFlags());
            // plainCodePoint is the character with no meta state applied, while codePoint applies
            // the current meta keys, so Shift+A gives 97 and 65.
            message.put("plainCodePoint", event.getUnicodeChar(0));
            message.put("codePoint", event.getUnicodeChar());
            message.put("keyCode", event.getKeyCode());
            message.put("scanCode", event.getScanCode());
            message.put("metaState", event.getMetaState());
            message.put("character", chr.toString());
            message.put("source", event.getSource());
            message.put("deviceId", event.getDeviceId());
            message.put("repeatCount", event.getRepeatCount());

            d1.s_2 finalWrapper = new d1.s_2(1, wrapper);
            channel.h(message, finalWrapper);
        } else {
            callback.a(false);
        }
    }

    // The database again, under the name its callers read.
    public Object db;
    public KeyEventForwarder(CallGuardDatabase_Impl database) {
        this.backend = database;
        this.charMapper = new EntityInsertAdapter(16);
        // Only this constructor sets db; in the others it stays null.
        this.db = database;
    }

    public KeyEventForwarder(a2.f_2 dispatcher) {
        this.charMapper = new io.flutter.embedding.android.CharacterCombiner();
        this.backend = dispatcher;
    }
}
