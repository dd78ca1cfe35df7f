/*
 * Wires the Flutter engine to native code once the engine is configured. configureFlutterEngine
 * builds one messenger, creates the two repositories, registers every host API with its
 * implementation on that messenger, creates the UI callback API and starts background work.
 * Activity results go to RecordingRepository first and reach FlutterActivity only when it declines
 * them. The public fields stay null until configureFlutterEngine has run.
 */
package mx.drateto.callguard;

import android.content.Intent;
import app.callguard.AccountApiSetup;
import app.callguard.BillingHostApi;
import app.callguard.DiagnosticsApiSetup;
import app.callguard.HistoryEventsFlutterApi;
import app.callguard.HistoryHostApi;
import app.callguard.ProtectionHostApiSetup;
import app.callguard.RecordingRepository;
import app.callguard.RecordingsHostApiSetup;
import app.callguard.RulesApiSetup;
import app.callguard.SafeCallbackHostApi;
import app.callguard.SyncProtectionApi;
import app.callguard.policy.CallGuardRepository;
import app.data.PlatformChannelBridge;
import app.tasks.BillingHelper;
import io.flutter.embedding.android.FlutterActivity;
import io.flutter.embedding.engine.FlutterEngine;

/**
 * The app's activity: hosts the Flutter screens and serves their Pigeon host APIs. The plugin
 * (CallGuardRepository) serves Protection, Rules, History, SafeCallback, Account, Billing,
 * Diagnostics and Sync; RecordingRepository serves Recordings.
 */
public class MainActivity extends FlutterActivity {
    /**
     * Created in configureFlutterEngine and passed to eight setUp calls, so a single instance and
     * its state serve all of those APIs.
     */
    public CallGuardRepository plugin;
    public RecordingRepository recordings;
    /** Calls to the UI (historyChanged). */
    public HistoryEventsFlutterApi historyEvents;

    @Override
    public void configureFlutterEngine(FlutterEngine flutterEngine) {
        // Called first so that FlutterActivity's own engine setup finishes before the
        // registrations below.
        super.configureFlutterEngine(flutterEngine);
        // The DartExecutor: the engine's messenger as the setUp methods take it.
        PlatformChannelBridge messenger = new PlatformChannelBridge(0, flutterEngine.getDartMessenger());
        plugin = new CallGuardRepository(this);
        recordings = new RecordingRepository(this);
        // Every setUp receives the same messenger, so all host APIs share one bridge to the
        // engine.
        ProtectionHostApiSetup.setUp(ProtectionHostApiSetup.INSTANCE, messenger, plugin);
        RulesApiSetup.setUp(RulesApiSetup.instance, messenger, plugin);
        HistoryHostApi.setUp(HistoryHostApi.INSTANCE, messenger, plugin);
        SafeCallbackHostApi.setUp(SafeCallbackHostApi.instance, messenger, plugin);
        AccountApiSetup.setUp(AccountApiSetup.instance, messenger, plugin);
        BillingHostApi.setUp(BillingHostApi.instance, messenger, plugin);
        DiagnosticsApiSetup.setUp(DiagnosticsApiSetup.instance, messenger, plugin);
        SyncProtectionApi.setUp(SyncProtectionApi.INSTANCE, messenger, plugin);
        RecordingsHostApiSetup.setUp(RecordingsHostApiSetup.INSTANCE, messenger, recordings);
        // Assigned only after the host APIs are registered, so historyEvents is null until
        // configureFlutterEngine reaches this point.
        historyEvents = new HistoryEventsFlutterApi(messenger);
        // The start of the background work: the periodic billing sync and history cleanup,
        // and a feedback flush.
        BillingHelper.initialize(this);
    }

    /**
     * The folder picker's result goes to RecordingRepository. The role request (7301) and the
     * permission requests (7302 READ_CONTACTS, 7303 post-call prompts) need no forwarding: getStatus
     * reads the role and permissions when asked, and the prompt preference is saved before asking.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The null check covers a result that arrives before configureFlutterEngine has created
        // recordings. A false return from recordings also hands the result on to FlutterActivity.
        if (recordings == null || !recordings.onActivityResult(requestCode, resultCode, data)) {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
