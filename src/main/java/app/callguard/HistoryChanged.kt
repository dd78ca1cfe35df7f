/*
 * @file:JvmName lets Java callers reach notifyHistoryChanged on a class named HistoryChanged. The
 * function reads the current API once, then launches its send on a new CoroutineScope over
 * o3.n_2.a without waiting.
 */
@file:JvmName("HistoryChanged")

package app.callguard

import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Tells the UI the history changed (a screened call recorded, a cleanup). The
 * HistoryEventsFlutterApi MainActivity keeps sends historyChanged on the main thread; with no UI
 * nothing is sent, and a failed send changes nothing.
 */
fun notifyHistoryChanged() {
    val api = HistoryEventsFlutterApi.current ?: return
    CoroutineScope(o3.n_2.a).launch {
        runCatching { suspendCoroutineUninterceptedOrReturn<Any?> { api.historyChanged(t2.c_2.of(it)) } }
    }
}
