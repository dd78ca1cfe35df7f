/*
 * Routes recording messages from Flutter to the registry, one message kind per instance, chosen by
 * the id given at construction. Ids 0, 1, 3, 5 and 9 to 12, and any id outside 0 to 12, give the
 * EntityWriter to a continuation object and hand it to j3.x_2.n, so that object owns the reply.
 * Ids 2, 4, 6, 7 and 8 call the player or repository directly and reply at once with either a
 * success list or an error list. Their cast of the registry to RecordingRepository sits inside the
 * try. A registry of another type therefore gets an error reply naming ClassCastException rather
 * than an uncaught throw.
 */
package app.callguard;

import android.util.Log;
import app.data.EntityWriter;
import app.tasks.StringPairContinuation;
import callbacks.BooleanCallContinuation;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;
import messaging.MessageRouter;
import util.DbUtil;
import work.query.HashBuilder;

public final class PigeonMessageHandler implements MessageRouter {
    public final int id;
    public final RecordingsApiRegistry registry;

    public PigeonMessageHandler(RecordingsApiRegistry recordingsApiRegistry, int id) {
        this.id = id;
        this.registry = recordingsApiRegistry;
    }

    @Override // messaging.MessageRouter
    public final void handle(Object obj, EntityWriter entityWriter) {
        // Shared by the no-argument direct cases 2, 7 and 8. Each of them assigns it in both the
        // try and the catch before it is sent.
        List wrapResult;
        // continuation and scope are used only by cases 0 and 1.
        TokenCallContinuation continuation;
        kotlinx.coroutines.CoroutineScope scope;
        int i = this.id;
        final RecordingsApiRegistry recordingsApiRegistry = this.registry;
        switch (i) {
            case 0:
                // getClass throws NullPointerException on a null message before the list cast. The
                // recording id at index 0 must be a non-null String.
                obj.getClass();
                Object recordingIdArg = ((List) obj).get(0);
                Intrinsics.checkNotNull(recordingIdArg);
                String recordingId = (String) recordingIdArg;
                scope = j3.x_2.b(o3.n_2.a);
                continuation = new TokenCallContinuation(recordingsApiRegistry, recordingId, entityWriter, null, 0);
                j3.x_2.n(scope, null, null, continuation, 3);
                return;
            // Same argument shape as id 0. Only the mode number passed to TokenCallContinuation
            // differs.
            case 1:
                obj.getClass();
                Object recordingToPlayArg = ((List) obj).get(0);
                Intrinsics.checkNotNull(recordingToPlayArg);
                String recordingToPlay = (String) recordingToPlayArg;
                scope = j3.x_2.b(o3.n_2.a);
                continuation = new TokenCallContinuation(recordingsApiRegistry, recordingToPlay, entityWriter, null, 1);
                j3.x_2.n(scope, null, null, continuation, 3);
                return;
            case 2:
                // Catching Throwable means the writer still gets a reply when pause or the state
                // conversion fails.
                try {
                    wrapResult = DbUtil.wrapResult(RecordingRepository.toPlaybackState(((RecordingRepository) recordingsApiRegistry).getPlayer().pause()));
                } catch (Throwable th) {
                    // A ValidationException becomes a reply of its code, message and details, in
                    // that order. Any other throwable becomes its simple class name, its toString,
                    // and a cause-and-stack-trace string from HashBuilder.describe. For example,
                    // new IllegalStateException("closed") gives "IllegalStateException", then
                    // "java.lang.IllegalStateException: closed", then that string.
                    if (th instanceof ValidationException) {
                        ValidationException validationException = (ValidationException) th;
                        wrapResult = q2.i_2.c0(new Object[]{validationException.code, validationException.message, validationException.details});
                    } else {
                        wrapResult = q2.i_2.c0(new String[]{th.getClass().getSimpleName(), th.toString(), HashBuilder.describe("Cause: ", th.getCause(), ", Stacktrace: ", Log.getStackTraceString(th))});
                    }
                }
                entityWriter.accept(wrapResult);
                return;
            // Reads no argument. ApiCallContinuation gets mode 4.
            case 3:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ApiCallContinuation(recordingsApiRegistry, entityWriter, null, 4), 3);
                return;
            case 4:
                obj.getClass();
                // The position must arrive as a non-null Long. An Integer fails the cast, which
                // happens before the try, so the exception leaves handle and no reply is written
                // here.
                Object positionArg = ((List) obj).get(0);
                Intrinsics.checkNotNull(positionArg);
                long positionMs = ((Long) positionArg).longValue();
                List seekReply;
                try {
                    seekReply = DbUtil.wrapResult(((RecordingRepository) recordingsApiRegistry).seekTo(positionMs));
                } catch (Throwable seekError) {
                    if (seekError instanceof ValidationException) {
                        ValidationException seekValidationError = (ValidationException) seekError;
                        seekReply = q2.i_2.c0(new Object[]{seekValidationError.code, seekValidationError.message, seekValidationError.details});
                    } else {
                        seekReply = q2.i_2.c0(new String[]{seekError.getClass().getSimpleName(), seekError.toString(), HashBuilder.describe("Cause: ", seekError.getCause(), ", Stacktrace: ", Log.getStackTraceString(seekError))});
                    }
                }
                entityWriter.accept(seekReply);
                return;
            case 5:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ApiCallContinuation(recordingsApiRegistry, entityWriter, null, 0), 3);
                return;
            case 6:
                obj.getClass();
                // The speed must be a non-null Double. It is cast outside the try, so a wrong type
                // throws out of handle instead of producing an error reply.
                Object speedArg = ((List) obj).get(0);
                Intrinsics.checkNotNull(speedArg);
                double speed = ((Double) speedArg).doubleValue();
                List speedReply;
                try {
                    speedReply = DbUtil.wrapResult(((RecordingRepository) recordingsApiRegistry).setPlaybackSpeed(speed));
                } catch (Throwable speedError) {
                    if (speedError instanceof ValidationException) {
                        ValidationException speedValidationError = (ValidationException) speedError;
                        speedReply = q2.i_2.c0(new Object[]{speedValidationError.code, speedValidationError.message, speedValidationError.details});
                    } else {
                        speedReply = q2.i_2.c0(new String[]{speedError.getClass().getSimpleName(), speedError.toString(), HashBuilder.describe("Cause: ", speedError.getCause(), ", Stacktrace: ", Log.getStackTraceString(speedError))});
                    }
                }
                entityWriter.accept(speedReply);
                return;
            case 7:
                // Same reply handling as pause, with stop called on the player.
                try {
                    wrapResult = DbUtil.wrapResult(RecordingRepository.toPlaybackState(((RecordingRepository) recordingsApiRegistry).getPlayer().stop()));
                } catch (Throwable stopError) {
                    if (stopError instanceof ValidationException) {
                        ValidationException stopValidationError = (ValidationException) stopError;
                        wrapResult = q2.i_2.c0(new Object[]{stopValidationError.code, stopValidationError.message, stopValidationError.details});
                    } else {
                        wrapResult = q2.i_2.c0(new String[]{stopError.getClass().getSimpleName(), stopError.toString(), HashBuilder.describe("Cause: ", stopError.getCause(), ", Stacktrace: ", Log.getStackTraceString(stopError))});
                    }
                }
                entityWriter.accept(wrapResult);
                return;
            case 8:
                // Same reply handling as pause and stop, using the player's snapshot.
                try {
                    wrapResult = DbUtil.wrapResult(RecordingRepository.toPlaybackState(((RecordingRepository) recordingsApiRegistry).getPlayer().snapshot()));
                } catch (Throwable playbackError) {
                    if (playbackError instanceof ValidationException) {
                        ValidationException playbackValidationError = (ValidationException) playbackError;
                        wrapResult = q2.i_2.c0(new Object[]{playbackValidationError.code, playbackValidationError.message, playbackValidationError.details});
                    } else {
                        wrapResult = q2.i_2.c0(new String[]{playbackError.getClass().getSimpleName(), playbackError.toString(), HashBuilder.describe("Cause: ", playbackError.getCause(), ", Stacktrace: ", Log.getStackTraceString(playbackError))});
                    }
                }
                entityWriter.accept(wrapResult);
                return;
            case 9:
                // Unlike the other argument cases there is no getClass call, but a null message
                // still throws NullPointerException at list.get.
                List list = (List) obj;
                Object numberArg = list.get(0);
                Intrinsics.checkNotNull(numberArg);
                String number = (String) numberArg;
                // Both arguments are required. Index 0 is the number and index 1 the language tag, both
                // non-null Strings.
                Object languageTagArg = list.get(1);
                Intrinsics.checkNotNull(languageTagArg);
                String languageTag = (String) languageTagArg;
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new StringPairContinuation(recordingsApiRegistry, number, languageTag, entityWriter, null, 3), 3);
                return;
            // Ids 5, 10, 11 and the default differ only in the ApiCallContinuation mode: 0, 1, 2
            // and 3.
            case 10:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ApiCallContinuation(recordingsApiRegistry, entityWriter, null, 1), 3);
                return;
            case 11:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ApiCallContinuation(recordingsApiRegistry, entityWriter, null, 2), 3);
                return;
            case 12:
                obj.getClass();
                Object refreshArg = ((List) obj).get(0);
                Intrinsics.checkNotNull(refreshArg);
                // The flag must be a non-null Boolean at index 0.
                boolean refresh = ((Boolean) refreshArg).booleanValue();
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new BooleanCallContinuation(recordingsApiRegistry, refresh, entityWriter, null), 3);
                return;
            // Any id above 12, or negative, arrives here and uses mode 3.
            default:
                j3.x_2.n(j3.x_2.b(o3.n_2.a), null, null, new ApiCallContinuation(recordingsApiRegistry, entityWriter, null, 3), 3);
                return;
        }
    }
}
