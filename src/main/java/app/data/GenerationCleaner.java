/*
 * Holds two Object slots whose contents depend on the constructor: a LongSparseArray and a
 * PriorityQueue, a ConfigGeneration and its MethodChannel owner, or the database with an
 * EntityInsertAdapter. As an EntityConsumer, onGenerationRemoved is usable only on an instance
 * built from a MethodChannel and a ConfigGeneration, because it casts both slots to those types.
 */
package app.data;

import android.util.Log;
import android.util.LongSparseArray;

import io.flutter.plugin.common.MethodChannel;
import app.reputation.store.EntityInsertAdapter;
import callbacks.EntityConsumer;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import settings.ConfigGeneration;

import java.util.PriorityQueue;
import java.util.concurrent.ConcurrentLinkedQueue;

public final class GenerationCleaner implements EntityConsumer {
    public final Object generation;
    public final Object queueOwner;
    public static GenerationCleaner instance;

    public GenerationCleaner() {
        this.generation = new LongSparseArray<>();
        this.queueOwner = new PriorityQueue<>();
    }

    public GenerationCleaner(MethodChannel owner, ConfigGeneration generation) {
        this.queueOwner = owner;
        this.generation = generation;
    }

    @Override
    public void onGenerationRemoved(Object obj) {
        // The next step removes one entry equal to this generation from the ConcurrentLinkedQueue
        // cast from the owner; an absent entry leaves the queue unchanged.
        MethodChannel owner = (MethodChannel) this.queueOwner;
        ((ConcurrentLinkedQueue) owner.c).remove((ConfigGeneration) this.generation);
        if (((ConcurrentLinkedQueue) owner.c).isEmpty()) {
            return;
        }
        Log.e("SettingsChannel", "The queue becomes empty after removing config generation " + ((ConfigGeneration) this.generation).id);
    }

    // The database again, under the name its callers read.
    public Object db;
    public GenerationCleaner(CallGuardDatabase_Impl database) {
        this.generation = database;
        this.queueOwner = new EntityInsertAdapter(17);
        this.db = database;
    }
}
