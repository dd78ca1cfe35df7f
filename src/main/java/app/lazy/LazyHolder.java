/*
 * Bundles a factory, its options, a private lock object and a volatile cached bridge; the shown
 * code only stores these values.
 */
package app.lazy;

import c3.l_2;

import j3.v_2;

import app.data.PlatformChannelBridge;

public final class LazyHolder {
    public final l_2 factory;
    public final v_2 options;
    public final Object lock;
    /**
     * Volatile, so a write from one thread is seen by other threads.
     */
    public volatile PlatformChannelBridge cachedValue;

    public LazyHolder(l_2 factory, v_2 options) {
        this.factory = factory;
        this.options = options;
        this.lock = new Object();
    }
}
