/*
 * Routes Flutter engine channel calls and several Android services through one class whose
 * behaviour is chosen by an integer kind, fixed at construction, and an untyped delegate whose
 * type depends on that kind. Constructors either store a ready delegate or build one, such as a
 * regex cache, a counter, a main-thread handler, constraint watchers, a state stream or a decoded
 * curve point. Other constructors register a handler on a Flutter method channel. Incoming calls
 * reach onMethodCall, which switches on kind, decodes the arguments, forwards them to the delegate
 * or its target and replies through the CallResult. Most other methods cast delegate to the one
 * type they need, so they work only on a bridge built with the matching kind, and a mismatch fails
 * at the cast.
 */
package app.data

import android.content.ClipboardManager
import android.content.Context
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.util.LongSparseArray
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.work.impl.WorkDatabase
import cache.BoundedMap
import channels.CallResult
import channels.ClipboardFormat
import channels.PlatformViewsHandler
import channels.ResizeRequest
import channels.SystemUiOverlay
import channels.TouchEvent
import kotlin.jvm.internal.Intrinsics
import collect.CollectFrame
import collect.Collector
import compat.DbUtil
import network.constraints.NetworkConstraintTracker as NetworkRequestWatcher
import constraints.Tags
import tracking.ConstraintWatcher as Controller
import controllers.TrackerController
import coroutines.ContinuationFrame
import coroutines.Resumable
import curve.CurveMath
import dbconnection.HelperConnection
import dbdriver.Connection
import dbdriver.Driver
import dbhelper.OpenHelper
import engine.CodeExecutor
import engine.Messenger
import engine.TaskHandle
import enums.IntEnums
import errors.UnreachableStateException
import fieldmath.FieldOps
import filters.TextFilter
import functions.Transform
import holders.Quadruple
import listutil.ListHelper
import localization.LocaleHelper
import markers.Marker
import messaging.CallHandler
import messaging.JsonCodec
import messaging.MessageHandler
import messaging.QueueOptions
import messaging.Reply
import messaging.ServiceConfig
import messaging.StandardCodec
import processtext.TextProcessor
import queues.TaskQueueToken
import sensitivity.SensitiveContentHandler
import store.ValueStore
import streams.StateStream
import streams.Stream
import text.StringUtil
import trackers.Tracker
import updates.UpdateStep
import viewrequests.ViewCreationRequest
import work.query.Check
import work.query.Texts
import java.io.FileNotFoundException
import java.io.IOException
import java.nio.ByteBuffer
import java.util.PriorityQueue
import java.util.concurrent.atomic.AtomicInteger
import java.util.regex.Pattern
import app.data.DatabaseSession as ChannelCall

/**
 * Kinds used here: 1 keeps a null delegate and uses the database fields, 2 wraps a kind-4 bridge
 * that holds 20 ints, 5 holds a StateStream, 6 holds a list of watchers and 7 registers the
 * keyboard channel. In onMethodCall, 8, 9, 12, 13 and the fallback expect a TaskHandle, while 11
 * expects a KeyEventForwarder. Kind 15 holds a Quadruple, 20 a WorkDatabase and 22 an OpenHelper,
 * and 21 to 25 come from the (kind, tag) constructor.
 */
class PlatformChannelBridge(
    @JvmField val kind: Int,
    @JvmField var delegate: Any?) :
    ServiceConfig,
    CallHandler,
    io.flutter.plugin.editing.a_2,
    PlatformViewsHandler,
    Driver,
    ValueStore {

    /**
     * Only the first 32 bytes are read, so a longer array has its tail ignored, and a shorter one
     * makes System.arraycopy throw before any check runs.
     */
    constructor(publicKey: ByteArray) : this(
        2, null) {
        Intrinsics.checkNotNull(publicKey)
        // The key is copied into a private buffer, so all later reads use this snapshot instead of
        // the caller's array.
        val keyBytes = ByteArray(32)
        System.arraycopy(publicKey, 0, keyBytes, 0, 32)
        // The key must lie in the accepted range and differ from both excluded values before it is decoded.
        var upperWords = CurveMath.readInt(28, keyBytes) and 0x7fffffff
        // Each of the three eight-word tables is compared from word 7 down to word 1. Differences
        // are OR-accumulated, so each diff ends nonzero exactly when some compared word differs,
        // and the loop never exits early.
        val bound = CurveMath.upperBound
        // Word 7 has already had its sign bit masked, so bit 255 of the key never affects the
        // comparisons.
        var boundDiff = bound[7] xor upperWords
        val excludedFirst = CurveMath.excludedFirst
        var firstDiff = excludedFirst[7] xor upperWords
        val excludedSecond = CurveMath.excludedSecond
        var secondDiff = excludedSecond[7] xor upperWords
        // upperWords also ORs words 1 to 7 together, which lets the next step detect a key whose
        // only nonzero word is word 0.
        for (index in 6 downTo 1) {
            val word = CurveMath.readInt(index * 4, keyBytes)
            upperWords = upperWords or word
            boundDiff = boundDiff or (bound[index] xor word)
            firstDiff = firstDiff or (excludedFirst[index] xor word)
            secondDiff = secondDiff or (word xor excludedSecond[index])
        }
        val lowWord = CurveMath.readInt(0, keyBytes)
        // Adding Int.MIN_VALUE turns a signed compare into an unsigned one. The first case rejects
        // keys 0 and 1: lowWord 1 gives -2147483647, which is not above the limit, while lowWord 2
        // gives -2147483646 and falls through. In the middle case, the key passes only if it
        // differs from both excluded values in at least one word.
        val valid: Int = if (upperWords == 0 && lowWord + Int.MIN_VALUE <= -2147483647) {
            0
        } else if (boundDiff != 0 || Int.MIN_VALUE + lowWord < bound[0] - -2147483647) {
            (if (((excludedFirst[0] xor lowWord) or firstDiff) != 0) 1 else 0) and
                    (if (((excludedSecond[0] xor lowWord) or secondDiff) == 0) 0 else 1)
        } else {
            // This branch is reached when words 1 to 7 equal the bound and the low word, read
            // unsigned, is at least bound[0] - 1. Such keys are rejected.
            0
        }
        var decoded: PlatformChannelBridge? = null
        // Decoding is attempted only for keys that passed the range test. If decodePoint returns
        // false, decoded stays null.
        if (valid != 0) {
            val point = ObjectPair()
            if (CurveMath.decodePoint(keyBytes, false, point)) {
                // The two coordinates are packed at offsets 0 and 10 of one 20-int array.
                val words = IntArray(20)
                FieldOps.copy(point.first as IntArray, 0, words, 0)
                FieldOps.copy(point.second as IntArray, 0, words, 10)
                // The point lives in a kind-4 bridge. This kind-2 bridge keeps that inner bridge
                // as its delegate.
                decoded = PlatformChannelBridge(4, words)
            }
        }
        // Range failures and decode failures both end here with the "invalid public key" message.
        if (decoded == null) {
            Check.failWithMessage("invalid public key")
            throw NullPointerException()
        }
        this.delegate = decoded
    }

    constructor(database: WorkDatabase) : this(
        20, database)

    /**
     * open() casts the delegate back to this OpenHelper.
     */
    constructor(helper: OpenHelper) : this(
        22, helper)

    /**
     * The tag argument is never read. The delegate depends only on kind.
     */
    constructor(kind: Int,
                tag: Byte) : this(
        kind,
        when (kind) {
            // Kind 21 gets a null delegate.
            21 -> null
            // Kind 23 nests a kind-24 bridge. matchesFilter on the outer bridge calls
            // compilePattern on the inner one, so filter matching shares that bridge's pattern
            // cache.
            23 -> PlatformChannelBridge(24, 0.toByte())
            24 -> {
                // compilePattern synchronizes on this TaskHandle, not on the map, for every cache
                // read and write.
                val handle = TaskHandle(23)
                handle.target = BoundedMap(134, 0.75f, true)
                handle
            }
            // Kind 25 holds an AtomicInteger starting at zero.
            25 -> AtomicInteger(0)
            else -> Handler.createAsync(Looper.getMainLooper())
        })

    /**
     * Kind 15 stores the executor, the "flutter/system" name and the JSON codec in a Quadruple
     * without registering anything. Every other kind registers a kind-9 TaskHandle built around
     * this bridge on "flutter/platform_views_2", and the delegate stays null.
     */
    constructor(executor: CodeExecutor,
                kind: Int) : this(
        kind, null) {
        when (kind) {
            15 -> {
                this.delegate = Quadruple(executor,
                    "flutter/system",
                    JsonCodec.INSTANCE,
                    null)
            }
            else -> {
                val handler = TaskHandle(9, this)
                // The handler is passed to the channel's C method. The kind-9 branch of
                // onMethodCall reads the handle's target as a PlatformViewsHandler.
                io.flutter.plugin.common.MethodChannel(executor, "flutter/platform_views_2", StandardCodec.INSTANCE).C(handler)
            }
        }
    }

    /**
     * Kind 7 keeps a null delegate. The keyboard channel handler receives this bridge.
     */
    constructor(messenger: ServiceConfig) : this(
        7, null) {
        val handler = KeyboardStateHandler(this)
        io.flutter.plugin.common.MethodChannel(messenger, "flutter/keyboard", StandardCodec.INSTANCE).C(handler)
    }

    /**
     * The Quadruple's first field must be a Context, and the second to fourth fields must be
     * Trackers, or the casts fail.
     */
    constructor(trackers: Quadruple) : this(
        6, null) {
        val tag = Tags.NETWORK
        // The second argument passed to TrackerController differs per tracker (0, omitted, 2), so
        // the three entries are not interchangeable.
        val controllers = ListHelper.toArrayList(arrayOf<Controller>(
            TrackerController(trackers.second as Tracker, 0),
            TrackerController(trackers.third as Tracker),
            TrackerController(trackers.fourth as Tracker, 2)
        ))
        val context = trackers.first as Context
        // Asking for the "connectivity" service by string gives the same result as
        // Context.CONNECTIVITY_SERVICE.
        val connectivityManager = context.getSystemService("connectivity") as ConnectivityManager
        controllers.add(
            NetworkRequestWatcher(connectivityManager)
        )
        // The list order is fixed: the three tracker controllers come first and the network
        // watcher is appended last.
        this.delegate = controllers
    }

    /**
     * Creates a StateStream over size ints, all starting at zero. collectWithContinuation later
     * collects from it.
     */
    constructor(size: Int) : this(
        5, null) {
        val values = IntArray(size)
        this.delegate = StateStream(values)
    }

    // The verified_number_signals DAO form (CallGuardDatabase_Impl.metadataDao): the database and
    // its insert adapter, set right after the no-argument constructor.
    @JvmField var database: Any? = null
    @JvmField var adapter: Any? = null

    /**
     * Kind 1 starts with a null delegate. database must be assigned before count() is called, or
     * its cast fails.
     */
    constructor() : this(1, null)

    /** Rows in verified_number_signals. */
    fun count(): Int = util.DbUtil.performBlocking(database as mx.drateto.callguard.data.CallGuardDatabase_Impl, true, false, StoreQuery(21)) as Int

    /**
     * Modes 1 to 3 pick a fixed visibility mask, mode 4 turns off decor fitting, and any other
     * mode only undoes an earlier mode 4. Mode 0 or 5, for example, reaches the early return
     * without touching e.
     */
    fun setSystemUiVisibilityMode(mode: Int) {
        val plugin = this.delegate as io.flutter.plugin.platform.PlatformPlugin
        val activity = plugin.a_3
        // Leaving mode 4 restores decor fitting once and clears f, so repeated calls do not call
        // setDecorFitsSystemWindows again.
        if (mode != 4 && plugin.f) {
            plugin.f = false
            DbUtil.setDecorFitsSystemWindows(activity.window, true)
        }
        val visibility: Int
        if (mode == 1) {
            visibility = 1798
        } else if (mode == 2) {
            visibility = 3846
        } else {
            if (mode != 3) {
                if (mode == 4) {
                    // Setting f marks that fitting was turned off here, so the next call with any
                    // other mode restores it.
                    plugin.f = true
                    DbUtil.setDecorFitsSystemWindows(activity.window, false)
                    // If a value is stored in d, it is passed to a again. Mode 4 then returns
                    // before e is written, so the previous mask stays.
                    val style = plugin.d
                    if (style != null) {
                        plugin.a(style)
                    }
                }
                return
            }
            visibility = 5894
        }
        // Only modes 1, 2 and 3 reach this point. Their mask is stored in e before b() is called.
        plugin.e = visibility
        plugin.b()
    }

    fun performHapticFeedback(feedbackType: Int) {
        val decorView = (this.delegate as io.flutter.plugin.platform.PlatformPlugin).a_3.window.decorView
        // The raw feedback type is first mapped through IntEnums.ordinalOf. Ordinals outside 0 to
        // 7 do nothing.
        when (IntEnums.ordinalOf(feedbackType)) {
            0 -> decorView.performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
            1 -> decorView.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
            2 -> decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            3 -> decorView.performHapticFeedback(HapticFeedbackConstants.CONTEXT_CLICK)
            4 -> decorView.performHapticFeedback(HapticFeedbackConstants.CLOCK_TICK)
            // Ordinals 5 to 7 act only on API 30 or higher. On lower levels the call is silently
            // dropped.
            5 -> if (Build.VERSION.SDK_INT >= 30) {
                decorView.performHapticFeedback(HapticFeedbackConstants.CONFIRM)
            }
            6 -> if (Build.VERSION.SDK_INT >= 30) {
                // Ordinal 6 plays the same constant as ordinal 2, but only on API 30 or higher.
                decorView.performHapticFeedback(HapticFeedbackConstants.KEYBOARD_TAP)
            }
            7 -> if (Build.VERSION.SDK_INT >= 30) {
                decorView.performHapticFeedback(HapticFeedbackConstants.REJECT)
            }
            else -> {}
        }
    }

    /**
     * Same as setMessageHandlerOnQueue with no task queue.
     */
    override fun setMessageHandler(channel: String?, handler: MessageHandler?) {
        (this.delegate as Messenger)
            .setMessageHandlerOnQueue(channel, handler, null)
    }
    override fun send(channel: String?, message: ByteBuffer?, reply: Reply?) {
        (this.delegate as Messenger)
            .send(channel, message, reply)
    }
    override fun synchronizeToNativeViewHierarchy(enabled: Boolean) {
        (delegate as io.flutter.plugin.platform.PlatformViewsController).r = enabled
    }
    /**
     * A helper with no database name accepts only ":memory:". A named helper accepts the same
     * string, or any path whose part after the last '/' matches. For example, configured
     * "/data/db/app.db" with requested "app.db" compares "app.db" with "app.db" and opens.
     */
    override fun open(fileName: String): Connection? {
        val helper = this.delegate as OpenHelper
        val databaseName = helper.databaseName
        if (databaseName == null) {
            // A file name requested from an in-memory helper is reported through
            // Check.failWithParts and yields null instead of a connection.
            if (fileName != ":memory:") {
                Check.failWithParts("This driver is configured to open an in-memory database but a file-based named '",
                    fileName,
                    "' was requested.")
                return null
            }
        } else if (databaseName != fileName &&
            StringUtil.substringAfterLast(databaseName, '/', databaseName) != StringUtil.substringAfterLast(fileName, '/', fileName)) {
            // A name mismatch throws instead of returning null, unlike the in-memory case above.
            val message = "This driver is configured to open a database named '" + helper.databaseName +
                    "' but '" + fileName + "' was requested."
            throw IllegalArgumentException(message)
        }
        // Every call wraps a fresh openDatabase() result in its own HelperConnection.
        return HelperConnection(helper.openDatabase())
    }
    /**
     * If controller.b(viewId) is true, the call returns at once. Otherwise it logs the id as
     * unknown.
     */
    override fun offset(viewId: Int, top: Double, left: Double) {
        val controller = delegate as io.flutter.plugin.platform.PlatformViewsController
        if (controller.b(viewId)) {
            return
        }
        val view = controller.o.get(viewId) as io.flutter.plugin.platform.PlatformViewWrapper?
        Log.e("PlatformViewsController", "Setting offset for unknown platform view with id: $viewId")
    }
    /**
     * Only directions 0 and 1 are accepted. Any other value throws IllegalStateException, which
     * the kind-9 branch of onMethodCall turns into an "error" reply carrying the stack trace.
     */
    override fun setDirection(viewId: Int, direction: Int) {
        val controller = delegate as io.flutter.plugin.platform.PlatformViewsController
        if (direction != 0 && direction != 1) {
            throw IllegalStateException("Trying to set unknown direction value: $direction(view id: $viewId)")
        }
        // If controller.b(viewId) holds, the view is looked up in j, the null-view message is
        // logged, and the call returns.
        if (controller.b(viewId)) {
            controller.j.get(viewId) as io.flutter.plugin.platform.PlatformView
            Log.e("PlatformViewsController", "Setting direction to a null view with id: $viewId")
            return
        }
        // A view id missing from l is logged as unknown and ignored.
        if (controller.l.get(viewId) == null) {
            Log.e("PlatformViewsController", "Setting direction to an unknown view with id: $viewId")
            return
        }
        Check.fail()
    }
    /**
     * Each kind handles one channel. When the handler or target it needs is null, the call returns
     * without any reply.
     */
    override fun onMethodCall(call: ChannelCall, result: CallResult) {
        when (this.kind) {
            // Kind 8 handles cursor calls. The "kind" argument may be absent, in which case null
            // is passed to activateCursor.
            8 -> {
                val handle = this.delegate as TaskHandle
                if ((handle.target as TaskHandle?) != null) {
                    val method = call.method as String
                    try {
                        if (method == "activateSystemCursor") {
                            val cursorKind = (call.arguments as HashMap<*, *>)["kind"] as String?
                            try {
                                (handle.target as TaskHandle)
                                    .activateCursor(cursorKind)
                            } catch (e: Exception) {
                                // The inner catch gives a cursor-specific message and returns, so
                                // success(true) is never sent after an error.
                                result.error("error",
                                    "Error when setting cursors: " + e.message, null)
                                return
                            }
                            result.success(true)
                        }
                    } catch (e: Exception) {
                        // The outer catch covers failures outside activateCursor, such as a failed
                        // cast of the arguments map.
                        result
                            .error("error",
                                "Unhandled error: " + e.message, null)
                    }
                }
                return
            }
            // Kind 9 decodes platform-view calls. Each branch catches only IllegalStateException,
            // so a failed argument cast propagates to the caller instead of becoming an "error"
            // reply.
            9 -> {
                val handle = this.delegate as TaskHandle
                val handler = handle.target as PlatformViewsHandler?
                if (handler != null) {
                    val method = call.method as String
                    val arguments = call.arguments
                    when (method) {
                        "create" -> {
                            val args = arguments as Map<*, *>
                            // A missing "hybrid" key counts as false.
                            val useHybridComposition = args.containsKey("hybrid") && (args["hybrid"] as Boolean)
                            // The optional "params" bytes are wrapped, not copied, so the request
                            // shares the engine's array.
                            val creationParams: ByteBuffer? = if (args.containsKey("params")) {
                                ByteBuffer.wrap(args["params"] as ByteArray?)
                            } else null
                            try {
                                // Path order: surface control first (mode 0), then hybrid
                                // composition (mode 3), and otherwise a texture view.
                                if (!(handle.target as PlatformViewsHandler).isSurfaceControlEnabled()) {
                                    if (!useHybridComposition) {
                                        // The texture request gets mode 2 when "hybridFallback" is
                                        // true and mode 1 otherwise. A missing "top" or "left"
                                        // defaults to 0.0, while "width", "height" and "direction"
                                        // are required.
                                        val hcAllowFallback =
                                            args.containsKey("hybridFallback") && (args["hybridFallback"] as Boolean)
                                        val viewId = args["id"] as Int
                                        val viewType = args["viewType"] as String?
                                        val top = if (args.containsKey("top")) args["top"] as Double else 0.0
                                        val left = if (args.containsKey("left")) args["left"] as Double else 0.0
                                        val width = args["width"] as Double
                                        val height = args["height"] as Double
                                        val direction = args["direction"] as Int
                                        val request = ViewCreationRequest(viewId, viewType, top, left, width, height,
                                            direction, if (hcAllowFallback) 2 else 1, creationParams)
                                        (handle.target as PlatformViewsHandler)
                                            .createTextureView(request)
                                        throw NullPointerException()
                                    }
                                    // Hybrid and surface-control requests carry zero geometry.
                                    // Only id, viewType, direction, mode and params matter on
                                    // those paths.
                                    val viewId = args["id"] as Int
                                    val viewType = args["viewType"] as String?
                                    val direction = args["direction"] as Int
                                    val request = ViewCreationRequest(viewId, viewType, 0.0, 0.0, 0.0, 0.0, direction, 3,
                                        creationParams)
                                    (handle.target as PlatformViewsHandler)
                                        .createHybridView(request)
                                    throw NullPointerException()
                                }
                                val viewId = args["id"] as Int
                                val viewType = args["viewType"] as String?
                                val direction = args["direction"] as Int
                                val request = ViewCreationRequest(viewId, viewType, 0.0, 0.0, 0.0, 0.0, direction, 0,
                                    creationParams)
                                (handle.target as PlatformViewsHandler)
                                    .createSurfaceControlView(request)
                                throw NullPointerException()
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error", Log.getStackTraceString(e), null
                                )
                            }
                        }
                        "offset" -> {
                            // "offset" reads id, top and left from a map and replies null on
                            // success.
                            val args = arguments as Map<*, *>
                            try {
                                handler.offset(
                                    args["id"] as Int,
                                    args["top"] as Double,
                                    args["left"] as Double
                                )
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }
                        "resize" -> {
                            // The ResizeRequest is built before the try block, so a missing or
                            // mistyped id, width or height escapes the catch.
                            val args = arguments as Map<*, *>
                            val resizeRequest = ResizeRequest(
                                args["id"] as Int,
                                args["width"] as Double,
                                args["height"] as Double
                            )
                            try {
                                (handle.target as PlatformViewsHandler)
                                    .resize(resizeRequest, Check())
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }
                        "clearFocus" -> {
                            // For "clearFocus", the argument is the bare view id, not a map.
                            val clearFocusViewId = arguments as Int
                            try {
                                (handle.target as PlatformViewsHandler)
                                    .clearFocus(clearFocusViewId)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result
                                    .error("error",
                                        Log.getStackTraceString(e),
                                        null)
                            }
                        }
                        "synchronizeToNativeViewHierarchy" -> {
                            // For "synchronizeToNativeViewHierarchy", the argument is a bare
                            // Boolean.
                            val enabled = arguments as Boolean
                            try {
                                (handle.target as PlatformViewsHandler)
                                    .synchronizeToNativeViewHierarchy(enabled)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }
                        "touch" -> {
                            // The touch arguments are a positional list of 16 entries. Entries 9
                            // and 10 are Doubles narrowed to Float, entry 15 is any Number widened
                            // to Long, and entries 5 and 6 (pointer properties and coordinates)
                            // are passed through unchecked.
                            val args = arguments as List<*>
                            val touch =
                                TouchEvent(
                                    args[0] as Int,
                                    args[1] as Number,
                                    args[2] as Number,
                                    args[3] as Int,
                                    args[4] as Int,
                                    args[5],
                                    args[6],
                                    args[7] as Int,
                                    args[8] as Int,
                                    (args[9] as Double).toFloat(),
                                    (args[10] as Double).toFloat(),
                                    args[11] as Int,
                                    args[12] as Int,
                                    args[13] as Int,
                                    args[14] as Int,
                                    (args[15] as Number).toLong()
                                )
                            try {
                                (handle.target as PlatformViewsHandler)
                                    .onTouch(touch)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }
                        "setDirection" -> {
                            // "setDirection" uses the same id and direction keys as "create".
                            // Values other than 0 and 1 come back as errors from setDirection.
                            val args = arguments as Map<*, *>
                            val viewId = args["id"] as Int
                            val direction = args["direction"] as Int
                            try {
                                (handle.target as PlatformViewsHandler)
                                    .setDirection(viewId, direction)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }
                        "dispose" -> {
                            // "dispose" reads only "id" from the argument map.
                            val viewId = (arguments as Map<*, *>)["id"] as Int
                            try {
                                (handle.target as PlatformViewsHandler)
                                    .dispose(viewId)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error(
                                    "error",
                                    Log.getStackTraceString(e), null
                                )
                            }
                        }
                        else -> result.notImplemented()
                    }
                }
                return
            }
            // Kind 11 takes its text processor from the forwarder's charMapper. A null processor
            // means no reply at all.
            11 -> {
                val holder = this.delegate as KeyEventForwarder
                val processor = holder.charMapper as TextProcessor?
                if (processor != null) {
                    val method: String = call.method as String
                    val arguments: Any? = call.arguments

                    // Only the two ProcessText methods are handled. Any other method gets
                    // notImplemented.
                    if (method != "ProcessText.processTextAction") {
                        if (method != "ProcessText.queryTextActions") {
                            result.notImplemented()
                        } else {
                            try {
                                result.success(processor.queryTextActions())
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            }
                        }
                    } else {
                        // The arguments list is [actionId, text, readOnly]. The result is handed
                        // to the processor, which must reply itself, so this branch sends nothing
                        // on success.
                        try {
                            val args = arguments as ArrayList<*>
                            val actionId = args[0] as String?
                            val textToProcess = args[1] as String?
                            val isReadOnly = args[2] as Boolean
                            (holder.charMapper as TextProcessor)
                                .processTextAction(actionId, textToProcess, isReadOnly, result)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        }
                    }
                }
                return
            }
            // Kind 12 expects a ViewHolder whose inputMethodManager and view fields hold the
            // Android objects the stylus calls need.
            12 -> {
                val handwriting = (this.delegate as TaskHandle).target as ViewHolder?
                if (handwriting != null) {
                    when (call.method as String) {
                        "Scribe.isFeatureAvailable" -> try {
                            // Availability is false below API 34 and on API 34 or higher follows
                            // isStylusHandwritingAvailable, so this method never replies with an
                            // error for the API level.
                            var available = true
                            if (Build.VERSION.SDK_INT >= 34) {
                                if (!(handwriting.inputMethodManager as InputMethodManager)
                                        .isStylusHandwritingAvailable()) {
                                    available = false
                                }
                            } else {
                                available = false
                            }
                            result.success(available)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        }
                        "Scribe.startStylusHandwriting" -> {
                            // Starting handwriting needs API 33, while the availability query
                            // below needs API 34. Both report an "error" instead of false on older
                            // devices.
                            if (Build.VERSION.SDK_INT < 33) {
                                result.error("error", "Requires API level 33 or higher.", null)
                            } else {
                                try {
                                    (handwriting.inputMethodManager as InputMethodManager)
                                        .startStylusHandwriting(handwriting.view as View)
                                    result.success(null)
                                } catch (e: IllegalStateException) {
                                    result.error("error", e.message, null)
                                }
                            }
                        }
                        "Scribe.isStylusHandwritingAvailable" -> {
                            if (Build.VERSION.SDK_INT < 34) {
                                result.error("error", "Requires API level 34 or higher.", null)
                            } else {
                                try {
                                    result
                                        .success((handwriting.inputMethodManager as InputMethodManager)
                                            .isStylusHandwritingAvailable())
                                } catch (e: IllegalStateException) {
                                    result.error("error", e.message, null)
                                }
                            }
                        }
                        else -> result.notImplemented()
                    }
                }
                return
            }
            // Kind 13 maps between channel indices and the handler's sensitivity values in both
            // directions.
            13 -> {
                val holder = this.delegate as TaskHandle
                val sensitivity = holder.target as SensitiveContentHandler?
                if (sensitivity != null) {
                    when (call.method as String) {
                        "SensitiveContent.getContentSensitivity" -> try {
                            val current = sensitivity.getContentSensitivity()
                            // Values 0, 1 and 2 pass through unchanged, and any other value
                            // becomes index 3. For example, a handler value of 7 is reported as 3.
                            val index = when (current) {
                                0 -> 0
                                1 -> 1
                                2 -> 2
                                else -> 3
                            }
                            result.success(index)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        } catch (e: IllegalArgumentException) {
                            result.error("error", e.message, null)
                        }
                        "SensitiveContent.setContentSensitivity" -> {
                            // Index 0 maps to 0, 1 to 1, and 2 keeps the initial value 2. Any
                            // other index is reported through failWithIndex and then falls back to
                            // 0, so index 5 sets 0.
                            val contentSensitivityIndex = call.arguments as Int
                            try {
                                val target = holder.target as SensitiveContentHandler
                                var contentSensitivity = 2
                                if (contentSensitivityIndex != 0) {
                                    if (contentSensitivityIndex == 1) {
                                        contentSensitivity = 1
                                    } else if (contentSensitivityIndex != 2) {
                                        Check.failWithIndex("contentSensitivityIndex ", contentSensitivityIndex,
                                            " not known to the SensitiveContentChannel.")
                                        contentSensitivity = 0
                                    }
                                } else {
                                    contentSensitivity = 0
                                }
                                target.setContentSensitivity(contentSensitivity)
                                result.success(null)
                            } catch (e: IllegalStateException) {
                                result.error("error", e.message, null)
                            } catch (e: IllegalArgumentException) {
                                result.error("error", e.message, null)
                            }
                        }
                        "SensitiveContent.isSupported" -> {
                            // Support depends only on the API level (35 or higher), not on the
                            // handler.
                            result.success(Build.VERSION.SDK_INT >= 35)
                        }
                        else -> result.notImplemented()
                    }
                }
                return
            }
            else -> {
                // The fallback kind handles spell checking. Only "SpellCheck.initiateSpellCheck"
                // is accepted, with arguments [locale, text], and the result is passed on so the
                // plugin replies.
                val holder = this.delegate as TaskHandle
                if ((holder.target as io.flutter.plugin.editing.SpellCheckPlugin?) != null) {
                    val method: String = call.method as String
                    val arguments: Any? = call.arguments

                    if (method != "SpellCheck.initiateSpellCheck") {
                        result.notImplemented()
                    } else {
                        try {
                            val args = arguments as ArrayList<*>
                            val locale = args[0] as String?
                            val text = args[1] as String?
                            (holder.target as io.flutter.plugin.editing.SpellCheckPlugin)
                                .a(locale, text, result)
                        } catch (e: IllegalStateException) {
                            result.error("error", e.message, null)
                        }
                    }
                }
                return
            }
        }
    }
    /**
     * Checks run in order: a call to c with the request, the surface-control flag on e, then the
     * factory registry. An unregistered viewType throws IllegalStateException with the type name.
     */
    override fun createHybridView(request: ViewCreationRequest) {
        val controller = this.delegate as io.flutter.plugin.platform.PlatformViewsController
        io.flutter.plugin.platform.PlatformViewsController.c(controller, request)
        if (controller.e.IsSurfaceControlEnabled()) {
            throw IllegalStateException("Trying to create a Hybrid Composition view with HC++ enabled.")
        }
        val registry = controller.b
        val viewType = request.viewType as String?
        if (registry.factories.get(viewType) == null) {
            throw IllegalStateException("Trying to create a platform view of unregistered type: $viewType")
        }
        throw ClassCastException()
    }

    /**
     * Follows the same three-way lookup as setDirection: the b(viewId) case logs a null view, an
     * id missing from l is logged as unknown, and the remaining case goes to Check.fail().
     */
    override fun clearFocus(viewId: Int) {
        val controller = this.delegate as io.flutter.plugin.platform.PlatformViewsController
        if (controller.b(viewId)) {
            controller.j.get(viewId) as io.flutter.plugin.platform.PlatformView
            Log.e("PlatformViewsController", "Clearing focus on a null view with id: $viewId")
            return
        }
        if (controller.l.get(viewId) == null) {
            Log.e("PlatformViewsController", "Clearing focus on an unknown view with id: $viewId")
            return
        }
        Check.fail()
    }

    /**
     * Rebuilds an Android MotionEvent from the channel's TouchEvent, scaling logical sizes and
     * positions by the screen density.
     */
    override fun onTouch(touch: TouchEvent) {
        val viewId = touch.viewId
        val controller = this.delegate as io.flutter.plugin.platform.PlatformViewsController
        // Density comes from the controller's c resources and is read once for all pointers.
        val density = controller.c.resources.displayMetrics.density
        if (controller.b(viewId)) {
            val view = controller.j.get(viewId) as io.flutter.plugin.platform.PlatformView?
            val motionEventId = touch.motionEventId
            val pointerCount = touch.pointerCount
            val marker = Marker.INSTANCE
            val store = controller.u
            val events = store.events as LongSparseArray<*>
            val pendingIds = store.pendingIds as PriorityQueue<*>
            // Drop stored events older than this one.
            while (!pendingIds.isEmpty() && (pendingIds.peek() as Long) < motionEventId) {
                events.remove(pendingIds.poll() as Long)
            }
            // A stored id equal to this event's id is removed from the queue. The ids left behind
            // are all newer, so they survive for later events.
            if (!pendingIds.isEmpty() && (pendingIds.peek() as Long) == motionEventId) {
                pendingIds.poll()
            }
            // The stored event for this id is taken and then deleted, so each stored event can be
            // fetched at most once.
            val event = events.get(motionEventId) as MotionEvent?
            events.remove(motionEventId)
            val coordsData = touch.pointerCoords as List<*>
            val coordsList = ArrayList<MotionEvent.PointerCoords>()
            for (item in coordsData) {
                val values = item as List<*>
                val coords = MotionEvent.PointerCoords()
                coords.orientation = (values[0] as Double).toFloat()
                coords.pressure = (values[1] as Double).toFloat()
                coords.size = (values[2] as Double).toFloat()
                val toolMajor = values[3] as Double
                // Orientation, pressure and size are copied as they are. Tool and touch axes and
                // x/y are multiplied by density; for example, x 10.5 at density 2.0 becomes 21.0.
                val scale = density.toDouble()
                coords.toolMajor = (toolMajor * scale).toFloat()
                coords.toolMinor = ((values[4] as Double) * scale).toFloat()
                coords.touchMajor = ((values[5] as Double) * scale).toFloat()
                coords.touchMinor = ((values[6] as Double) * scale).toFloat()
                coords.x = ((values[7] as Double) * scale).toFloat()
                coords.y = ((values[8] as Double) * scale).toFloat()
                coordsList.add(coords)
            }
            // The arrays are sized by the declared pointerCount. If the list has more entries,
            // toArray allocates a larger array, and if it has fewer, the slot after the last entry
            // is nulled.
            val pointerCoords = coordsList.toArray(arrayOfNulls<MotionEvent.PointerCoords>(pointerCount))
            val propertiesData = touch.pointerProperties as List<*>
            val propertiesList = ArrayList<MotionEvent.PointerProperties>()
            for (item in propertiesData) {
                val values = item as List<*>
                val properties = MotionEvent.PointerProperties()
                // Each property entry is [pointer id, tool type], both Ints.
                properties.id = values[0] as Int
                properties.toolType = values[1] as Int
                propertiesList.add(properties)
            }
            val pointerProperties = propertiesList.toArray(arrayOfNulls<MotionEvent.PointerProperties>(pointerCount))
            MotionEvent.obtain(touch.downTime.toLong(), touch.eventTime.toLong(), touch.action, touch.pointerCount,
                pointerProperties, pointerCoords, touch.metaState, touch.buttonState, touch.xPrecision,
                touch.yPrecision, touch.deviceId, touch.edgeFlags, touch.source, touch.flags)
            view!!
            return
        }
        if (controller.l.get(viewId) == null) {
            Log.e("PlatformViewsController", "Sending touch to an unknown view with id: $viewId")
            return
        }
        Check.fail()
    }

    /**
     * Checks run in order: duplicate view id in o, missing texture registry f, missing view d,
     * then an unregistered factory type. Each check throws IllegalStateException with the view id
     * or type in its message.
     */
    override fun createTextureView(request: ViewCreationRequest): Long {
        val controller = this.delegate as io.flutter.plugin.platform.PlatformViewsController
        io.flutter.plugin.platform.PlatformViewsController.c(controller, request)
        val viewId = request.viewId
        if (controller.o.get(viewId) != null) {
            throw IllegalStateException(Texts.append("Trying to create an already created platform view, view id: ",
                viewId))
        }
        if (controller.f == null) {
            throw IllegalStateException(Texts.append("Texture registry is null. This means that platform views controller was detached, view id: ",
                viewId))
        }
        if (controller.d == null) {
            throw IllegalStateException(Texts.append("Flutter view is null. This means the platform views controller doesn't have an attached view, view id: ",
                viewId))
        }
        val registry = controller.b
        val viewType = request.viewType as String?
        if (registry.factories.get(viewType) == null) {
            throw IllegalStateException("Trying to create a platform view of unregistered type: $viewType")
        }
        throw ClassCastException()
    }

    /**
     * Passes the channel, handler and queue to the messenger delegate unchanged.
     */
    override fun setMessageHandlerOnQueue(channel: String?, handler: MessageHandler?, queue: TaskQueueToken?) {
        (this.delegate as Messenger).setMessageHandlerOnQueue(channel, handler, queue)
    }
    /**
     * The transform is wrapped in an UpdateStep (second argument null, third 0) before the
     * delegate store applies it.
     */
    override fun updateData(transform: Transform?, continuation: Resumable?): Any? {
        return (this.delegate as ValueStore)
            .updateData(UpdateStep(transform, null, 0), continuation)
    }
    /**
     * Both dimensions are passed to controller.i before the view lookup, so that happens even for
     * unknown ids.
     */
    override fun resize(request: ResizeRequest, callback: Check?) {
        val controller = this.delegate as io.flutter.plugin.platform.PlatformViewsController
        controller.i(request.width)
        controller.i(request.height)
        val viewId = request.viewId
        if (controller.b(viewId)) {
            val density = controller.c.resources.displayMetrics.density
            val view = controller.j.get(viewId) as io.flutter.plugin.platform.PlatformView?
            val textInput = controller.g
            if (textInput != null) {
                // When textInput's e.a equals 3, p is set before the view is required to be
                // non-null.
                if (textInput.e.a == 3) {
                    textInput.p = true
                }
                view!!
            }
            view!!
            throw NullPointerException()
        }
        // A view id missing from l is logged and ignored, with no callback and no reply.
        if (controller.l.get(viewId) == null) {
            val existing = controller.o.get(viewId) as io.flutter.plugin.platform.PlatformViewWrapper?
            Log.e("PlatformViewsController", "Resizing unknown platform view with id: $viewId")
            return
        }
        Check.fail()
    }
    /**
     * Queue creation is left entirely to the messenger delegate.
     */
    override fun makeBackgroundTaskQueue(options: QueueOptions?): TaskQueueToken? {
        return (this.delegate as Messenger).makeBackgroundTaskQueue(options)
    }
    /**
     * Only ids found in l go on to Check.fail(). Unknown ids are logged and ignored.
     */
    override fun dispose(viewId: Int) {
        if ((this.delegate as io.flutter.plugin.platform.PlatformViewsController).l.get(viewId) == null) {
            Log.e("PlatformViewsController", "Disposing unknown platform view with id: $viewId")
            return
        }
        Check.fail()
    }
    /**
     * Always reports true.
     */
    override fun q(): Boolean {
        return true
    }
    override fun dataStream(): Stream? {
        return (delegate as ValueStore).dataStream()
    }
    /**
     * Because this returns false, the create branch in onMethodCall never takes the
     * surface-control path when this bridge is its handler.
     */
    override fun isSurfaceControlEnabled(): Boolean {
        return false
    }
    /**
     * Always throws, including the request in the message.
     */
    override fun createSurfaceControlView(request: ViewCreationRequest?) {
        throw IllegalStateException("Trying to create an HC++ platform view from within PlatformViewsController1. Request: "
                + request)
    }

    // Resumable state machine: label 0 starts collecting, label 1 resumes after collection.
    fun collectWithContinuation(collector: Collector?, continuation: ContinuationFrame?) {
        // A frame whose label has the sign bit set is being resumed. The bit is stripped and the
        // frame is reused; any other continuation gets a new CollectFrame.
        var frame: CollectFrame? = null
        if (continuation is CollectFrame) {
            val pending = continuation.label
            if ((pending and Int.MIN_VALUE) != 0) {
                continuation.label = pending - Int.MIN_VALUE
                frame = continuation
            }
        }
        // A fresh CollectFrame starts at label 0 and keeps the caller's continuation for
        // resumption.
        val current = frame ?: CollectFrame(this, continuation)
        val outcome = current.result
        val label = current.label
        // Label 1 means collection already ran. A failed outcome is rethrown, and a successful one
        // leads to UnreachableStateException. Any other label reports misuse.
        if (label != 0) {
            if (label == 1) {
                DbUtil.throwOnFailure(outcome)
                throw UnreachableStateException()
            }
            Check.failWithState("call to 'resume' before 'invoke' with coroutine")
            return
        }
        // A failure delivered at label 0 is rethrown before any collection starts.
        DbUtil.throwOnFailure(outcome)
        val stream = delegate as StateStream
        // The label is set to 1 before collect, so a suspension followed by a resume enters the
        // label-1 branch instead of collecting again.
        current.label = 1
        stream.collect(collector, current)
    }

    /**
     * Returns clipboard text only for a null or PLAIN_TEXT format. It falls back from the item's
     * text to a content URI, and returns null on every failure it handles.
     */
    fun getClipboardText(format: ClipboardFormat?): CharSequence? {
        val activity = (delegate as io.flutter.plugin.platform.PlatformPlugin).a_3
        val clipboard = activity.getSystemService("clipboard") as ClipboardManager
        val hasPrimaryClip = clipboard.hasPrimaryClip()
        try {
            if (!hasPrimaryClip) {
                return null
            }
            val primaryClip = clipboard.primaryClip
            // Any format other than PLAIN_TEXT returns null even when the clipboard holds text.
            if (primaryClip == null || format != null && format != ClipboardFormat.PLAIN_TEXT) {
                return null
            }
            // Only the first clip item is read. Any further items are ignored.
            val clip = primaryClip.getItemAt(0)
            val text = clip.text
            if (text != null) {
                return text
            }
            val uri = clip.uri
            if (uri == null) {
                Log.w(
                    "PlatformPlugin",
                    "Clipboard item contained no textual content nor a URI to retrieve it from."
                )
                return null
            }
            val scheme = uri.scheme
            // Only "content" URIs are read. Other schemes, such as "file", are logged and give
            // null.
            if (!scheme.equals("content")) {
                Log.w(
                    "PlatformPlugin",
                    "Clipboard item contains a Uri with scheme '" + scheme + "'that is unhandled."
                )
                return null
            }
            val fd = activity.contentResolver
                .openTypedAssetFileDescriptor(uri, "text/*", null)
            // The text itself comes from coerceToText. The descriptor is only closed, and a failed
            // close still returns the coerced text.
            val coerced = clip.coerceToText(activity)
            if (fd == null) {
                return coerced
            }
            try {
                fd.close()
                return coerced
            } catch (e: IOException) {
                Log.w(
                    "PlatformPlugin",
                    "Failed to close AssetFileDescriptor while trying to read text from URI.",
                    e
                )
                return coerced
            }
        } catch (e: SecurityException) {
            // A SecurityException from reading the clip or opening the URI is logged with the
            // permission advice and gives null.
            Log.w(
                "PlatformPlugin", "Attempted to get clipboard data that requires additional"
                        + " permission(s).\nSee the exception details for which permission(s) are "
                        + "required, and consider adding them to your Android Manifest as described in:"
                        + "\nhttps://developer.android.com/guide/topics/permissions/overview", e
            )
            return null
        } catch (e: FileNotFoundException) {
            // A FileNotFoundException from opening the URI gives null.
            Log.w(
                "PlatformPlugin",
                "Clipboard text was unable to be received from content URI."
            )
            return null
        } catch (e: IOException) {
            Log.w(
                "PlatformPlugin",
                "Failed to close AssetFileDescriptor while trying to read text from URI.",
                e
            )
            return null
        }
    }
    /**
     * Returns a cached compiled Pattern for the regex, compiling and caching it on a miss.
     */
    fun compilePattern(regex: String): Pattern {
        // Lookups and inserts on the pattern cache are synchronized separately.
        val handle = this.delegate as TaskHandle
        // The lock covers only the lookup. Another thread may compile the same regex between this
        // read and the put below; the later put overwrites the earlier entry with an equivalent
        // pattern.
        val cached = synchronized(handle) {
            (handle.target as BoundedMap).get(regex)
        }
        val pattern = cached as Pattern?
        if (pattern == null) {
            // An invalid regex throws PatternSyntaxException here, and nothing is cached.
            val compiled = Pattern.compile(regex)
            val cache = this.delegate as TaskHandle
            synchronized(cache) {
                (cache.target as BoundedMap).put(regex, compiled)
            }
            return compiled
        }
        return pattern
    }
    /**
     * Looks up a string resource by name, optionally in another locale. It returns null when no
     * resource has that name.
     */
    fun getLocalizedString(key: String?, localeString: String?): String? {
        val context: Context = (this.delegate as LocaleHelper)
            .context
        val localizedContext: Context
        localizedContext = if (localeString != null) {
            val locale = LocaleHelper.localeFromString(localeString)
            // The configuration is copied, so the app context's own locale stays unchanged.
            val config = Configuration(
                context.resources.configuration
            )
            config.setLocale(locale)
            context.createConfigurationContext(config)
        } else {
            context
        }
        // The package name comes from the base context. Only the resource table depends on the
        // locale.
        val packageName = context.packageName
        val resourceId = localizedContext.resources.getIdentifier(key, "string", packageName)
        // getIdentifier returns 0 for an unknown name, so a key such as "missing_label" gives null
        // instead of an exception.
        return if (resourceId != 0) localizedContext.resources.getString(resourceId) else null
    }
    /**
     * Requires the whole text to match the filter's pattern, and an empty pattern never matches.
     * For example, pattern "[0-9]+" with "123" is true, while "123a" passes lookingAt but fails
     * matches, so the result is false.
     */
    fun matchesFilter(text: CharSequence?, filter: TextFilter): Boolean {
        val pattern: String = filter.pattern
        // Patterns are compiled through the inner bridge's cache, so this bridge must be of kind
        // 23.
        if (pattern.length != 0) {
            val result =
                (this.delegate as PlatformChannelBridge)
                    .compilePattern(pattern).matcher(text)
            if (result.lookingAt()) {
                return result.matches()
            }
        }
        return false
    }
    /**
     * Starts from one of two fixed masks and clears bits for each overlay listed. Decor fitting is
     * restored first if mode 4 had turned it off.
     */
    fun setEnabledSystemUIModes(systemUiModes: ArrayList<*>) {
        val plugin = delegate as io.flutter.plugin.platform.PlatformPlugin
        if (plugin.f) {
            plugin.f = false
            DbUtil.setDecorFitsSystemWindows(
                plugin.a_3.window,
                true
            )
        }

        // An empty list uses 5894. Any non-empty list starts from 1798, so listing overlays with
        // other ordinals still changes the mask.
        var systemUiVisibility =
            if (systemUiModes.isEmpty()) 5894 else 1798

        for (i in 0 until systemUiModes.size) {
            // Ordinal 0 clears the bit of value 4, ordinal 1 clears 0x202, and other ordinals are
            // ignored. Clearing is idempotent, so duplicates are harmless.
            val ordinal = (systemUiModes[i] as SystemUiOverlay).ordinal
            if (ordinal != 0) {
                if (ordinal == 1) {
                    // With only ordinal 1 listed, 1798 (0x706) becomes 1284 (0x504). With both
                    // ordinals 0 and 1 listed, the mask becomes 1280 (0x500).
                    systemUiVisibility = systemUiVisibility and 0x202.inv()
                }
            } else {
                // With only ordinal 0 listed, 1798 (0x706) becomes 1794 (0x702).
                systemUiVisibility = systemUiVisibility and 4.inv()
            }
        }
        // Like setSystemUiVisibilityMode, this stores the mask in e and then calls b(). Unlike
        // that method, it never turns decor fitting off.
        plugin.e = systemUiVisibility
        plugin.b()
    }
}
