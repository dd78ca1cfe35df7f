/*
 * Dispatches native actions for a messaging channel. Each instance is bound to one actionId and,
 * when invoked with a message and a reply writer, runs that action against the CallGuardRepository
 * behind the api holder. Synchronous actions reply with a one-element list on success and with a
 * three-element error list on failure. Actions 1 to 3 instead hand the writer to an
 * AsyncActionTask launched on the main dispatcher and return without replying here.
 */
package app.callguard;

import android.app.Activity;
import android.util.Log;
import android.view.WindowManager;

import java.util.List;

import io.flutter.embedding.android.AppContextHolder;
import app.callguard.policy.CallGuardRepository;
import app.data.EntityWriter;
import kotlin.collections.CollectionsKt;
import coroutines.Launcher;
import dispatch.DispatcherSource;
import messaging.MessageRouter;
import results.DbUtil;
import work.query.HashBuilder;

public final class NativeActionHandler implements MessageRouter {
    /**
     * Chooses the action that invoke performs. Values 0 to 9 each have their own branch, and every
     * other value saves a regional protection scope.
     */
    public final int actionId;
    /**
     * Cast to CallGuardRepository inside each synchronous action, inside the try, so a failed cast
     * is turned into an error reply.
     */
    public final ProtectionApiHolder api;

    public NativeActionHandler(ProtectionApiHolder protectionApiHolder, int actionId) {
        this.actionId = actionId;
        this.api = protectionApiHolder;
    }

    @Override
    public final void invoke(Object obj, EntityWriter writer) {
        switch (this.actionId) {
            case 0: {
                // Arguments arrive as a list whose first element is the single argument. It is
                // read and cast before the try block, so a missing or mistyped argument throws
                // from invoke instead of producing an error reply.
                TrackType mode = (TrackType) ((List) obj).get(0);
                List list;
                try {
                    CallGuardRepository repository = (CallGuardRepository) this.api;
                    // Stored by enum name, so renaming a TrackType constant leaves earlier
                    // saved values unmatched. apply() writes in the background.
                    repository.getPrefs().edit().putString("protection_mode", mode.name()).apply();
                    // The success reply is a one-element list holding null.
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    // A CallGuardException supplies its own code, message and details. Any other
                    // throwable is reported as its simple class name, its toString, and a text
                    // joining its cause and stack trace.
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            case 1: {
                // Launched on the main dispatcher with task mode 1. The writer is passed to the
                // task and invoke returns at once.
                Launcher.launch(Launcher.scopeOf(DispatcherSource.MAIN), null, null, new AsyncActionTask(this.api, writer, null, 1), 3);
                return;
            }
            case 2: {
                // Action 2 uses task mode 0 and action 3 uses mode 2, so action numbers and mode
                // numbers do not line up.
                Launcher.launch(Launcher.scopeOf(DispatcherSource.MAIN), null, null, new AsyncActionTask(this.api, writer, null, 0), 3);
                return;
            }
            case 3: {
                Launcher.launch(Launcher.scopeOf(DispatcherSource.MAIN), null, null, new AsyncActionTask(this.api, writer, null, 2), 3);
                return;
            }
            case 4: {
                List list;
                try {
                    CallGuardRepository repository = (CallGuardRepository) this.api;
                    // When the role manager reports the call-screening role as unavailable, a
                    // NOT_AVAILABLE error is replied and no activity is started.
                    if (!repository.getRoleManager().isRoleAvailable("android.app.role.CALL_SCREENING")) {
                        throw new CallGuardException("NOT_AVAILABLE", "CallGuard operation failed", null);
                    }
                    ((AppContextHolder) repository.host)
                            .startActivityForResult(repository.getRoleManager()
                            .createRequestRoleIntent("android.app.role.CALL_SCREENING"), 7301);
                    // Reached once the role request activity has been started with request code
                    // 7301. The outcome comes later through the activity result, so success here
                    // only means the request was launched.
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            case 5: {
                List list;
                try {
                    ((AppContextHolder) ((CallGuardRepository) this.api).host)
                            .requestPermissions(new String[]{"android.permission.READ_CONTACTS"}, 7302);
                    // Success means the contacts permission request with code 7302 was issued, not
                    // that it was granted.
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            case 6: {
                // Unboxed before the try, so a null argument throws NullPointerException out of
                // invoke.
                boolean enabled = (Boolean) ((List) obj).get(0);
                List list;
                try {
                    ((CallGuardRepository) this.api).setPostCallPrompts(enabled);
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            case 7: {
                boolean secure = (Boolean) ((List) obj).get(0);
                List list;
                try {
                    // The host object is used as the Activity whose window flags are toggled.
                    Activity activity = (AppContextHolder) ((CallGuardRepository) this.api).host;
                    // The secure window flag blocks screenshots.
                    if (secure) {
                        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    } else {
                        activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
                    }
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            case 8: {
                // Unboxed before the try, like the other typed arguments.
                long expectedUntil = (Long) ((List) obj).get(0);
                List list;
                // Negative values are clamped to 0 before storing. For example, -5 is saved as 0,
                // while 1500 is saved unchanged; apply() writes in the background.
                try {
                    ((CallGuardRepository) this.api).getPrefs().edit().putLong("expected_call_until", expectedUntil < 0L ? 0L : expectedUntil).apply();
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            case 9: {
                List list;
                try {
                    // The regional protection is the only element of the success reply.
                    list = DbUtil.listOf(((CallGuardRepository) this.api).loadRegionalScope());
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
            default: {
                // Covers every actionId above 9 and below 0. The argument is read before the try,
                // as in the other branches.
                RegionalProtectionDto regionalProtection = (RegionalProtectionDto) ((List) obj).get(0);
                List list;
                try {
                    ((CallGuardRepository) this.api).saveRegionalScope(regionalProtection);
                    list = DbUtil.listOf(null);
                } catch (Throwable th) {
                    if (th instanceof CallGuardException) {
                        CallGuardException exception = (CallGuardException) th;
                        list = CollectionsKt.listOf(new Object[]{exception.code, exception.message, exception.details});
                    } else {
                        list = CollectionsKt.listOf(new String[]{th.getClass().getSimpleName(), th.toString(),
                                HashBuilder.join("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                writer.reply(list);
                return;
            }
        }
    }
}
