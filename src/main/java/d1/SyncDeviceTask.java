/*
 * Runnable whose work is chosen by kind, with untyped inputs first and second that each kind casts
 * to its own types. Kind 7 writes a screened-call event through the catalog DAO, queues an
 * UnknownCallerPromptWorker job for any non-private number, and then notifies the history
 * listener. Kind 6 writes a catalog payload with CatalogWriter, kind 4 returns at once, and any
 * other kind throws.
 */
package d1;

import java.util.HashMap;

import androidx.work.SystemJobService;

import app.data.DatabaseOpenHelper;
import app.data.ScreeningEvent;

import db.DbUtil;

import mx.drateto.callguard.data.CallGuardDatabase;
import mx.drateto.callguard.data.CallGuardDatabase_Impl;
import mx.drateto.callguard.screening.CallGuardScreeningService;
import mx.drateto.callguard.screening.UnknownCallerPromptWorker;

import network.constraints.ActionRunner;

import work.query.k_2;

/**
 * Background work queued after a database change, chosen by kind. Kind 7 (first: the screening
 * service, second: the ScreeningEvent) records a screened call.
 */
public final class SyncDeviceTask implements Runnable {
    /**
     * Set while a UI is attached; run after each recorded call so the UI learns that the history
     * changed (HistoryEventsFlutterApi.historyChanged).
     */
    public static volatile Runnable historyListener;

    /**
     * Only kinds 4, 6 and 7 are handled. Any other value is accepted here and fails only when run
     * is called.
     */
    public final int kind;

    public final Object first;

    public final Object second;

    public SyncDeviceTask(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 7: {
                // Wrong types in first or second throw ClassCastException here, before anything is
                // written.
                CallGuardScreeningService service = (CallGuardScreeningService) first;
                ScreeningEvent event = (ScreeningEvent) second;
                // The event row feeds the history and the repeat-caller, scam-wave and suffix
                // signals of later calls.
                DatabaseOpenHelper eventDao = CallGuardDatabase.Companion.getDatabase(service).catalogDao();
                // The event is written first, through ActionRunner kind 13. Only after that are
                // the prompt job queued and the listener run.
                DbUtil.performBlocking((CallGuardDatabase_Impl) eventDao.database, false, true, new ActionRunner(13, eventDao, event));
                // The prompt worker itself decides whether this caller gets a prompt; a private
                // number never does.
                if (!event.number.equals("PRIVATE")) {
                    HashMap input = new HashMap();
                    input.put("number", event.number);
                    // The unique name includes the number: repeat calls from one number share one
                    // job name, while different numbers get separate jobs.
                    SystemJobService.enqueue(service, "caller_prompt_" + event.number, UnknownCallerPromptWorker.class, new k_2(input), 0L, false);
                }
                // Reading the volatile field once into a local keeps a concurrent reset to null
                // between the check and the call from causing a NullPointerException.
                Runnable listener = historyListener;
                if (listener != null) {
                    listener.run();
                }
                return;
            }
            case 6: {
                // Kind 6 (first: the database, second: a verified CatalogPayload) replaces the catalog.
                DbUtil.performBlocking((CallGuardDatabase_Impl) first, false, true, new app.data.CatalogWriter((app.data.CatalogPayload) second));
                return;
            }
            case 4:
                // Kind 4 (first: the tracker, second: a work id) is WorkManager's cancel step; the
                // work here runs through SystemJobService and keeps no rows to cancel.
                return;
            default:
                // The message names the kind; for example, kind 5 gives "SyncDeviceTask kind 5".
                throw new IllegalArgumentException("SyncDeviceTask kind " + kind);
        }
    }
}
