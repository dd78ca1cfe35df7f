/*
 * Pairs a view with its InputMethodManager and registers itself as the target of the given
 * TaskHandle; a second constructor instead holds the database and an EntityInsertAdapter in the
 * same two slots.
 */
package app.data;

import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import app.reputation.store.EntityInsertAdapter;
import handles.TaskHandle;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;

public final class ViewHolder {
    public final Object inputMethodManager;
    public final Object view;

    public ViewHolder(View targetView, InputMethodManager inputMethodManager, TaskHandle windowManager) {
        // Runs only on API level 33 and above, before any field is set.
        if (Build.VERSION.SDK_INT >= 33) {
            io.flutter.embedding.engine.renderer.c_2.k(targetView);
        }
        this.view = targetView;
        this.inputMethodManager = inputMethodManager;
        // Set last, so the handle only receives this holder after both fields are assigned.
        windowManager.target = this;
    }

    // The database again, under the names its callers read.
    public Object db, database;
    public ViewHolder(CallGuardDatabase_Impl database) {
        this.inputMethodManager = database;
        this.view = new EntityInsertAdapter(23);
        this.db = this.database = database;
    }
}
