/*
 * Runs one of many resumable suspend bodies from a single class: kind picks the body, and target
 * and captured hold its inputs. A caller goes through g, which casts the argument for the kind,
 * asks j for a fresh instance and starts it by calling n with Unit. n switches on kind and then,
 * inside each body, on label, which marks the step to continue from. Before each suspending call a
 * body sets label, so that when the call returns COROUTINE_SUSPENDED and later resumes n, the body
 * picks up after that call. Several bodies serve plugin calls and turn the outcome or the failure
 * into a reply list for a BasicMessageReply, while others drive work constraint trackers, flows
 * and a message channel.
 */
package app.tasks

import android.util.Log
import app.callguard.CallGuardError
import app.callguard.PendingCall
import app.callguard.PluginJob
import app.callguard.PluginTask
import app.api.HttpStatusException
import app.plugin.CallGuardPlugin
import java.util.concurrent.atomic.AtomicInteger
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Every body whose label holds a value it has no step for passes this message to c1.j_2.i and then
 * returns null.
 */
private const val RESUME_BEFORE_INVOKE = "call to 'resume' before 'invoke' with coroutine"

/**
 * Suspend block whose body is picked by [kind]; [target] and [captured] hold the values
 * that the chosen body works on.
 */
class SuspendTask(
    @JvmField var target: Any?,
    @JvmField val captured: Any?,
    completion: t2.c_2?,
    @JvmField val kind: Int,
) : v2.g_2(2, completion), c3.p_2 {

    /**
     * Resume point of the current body. It is 0 on a fresh task and is set to 1 (or 2 in kind 15)
     * just before a suspending call, so that a later n call continues after that call; any other
     * value leads only to RESUME_BEFORE_INVOKE.
     */
    @JvmField
    var label: Int = 0

    /**
     * Kind 16: target holds the block whose result the kind 16 body returns and whose failures it
     * maps to CallGuardError codes.
     */
    constructor(block: c3.l_2, plugin: CallGuardPlugin, completion: t2.c_2?) :
        this(block, plugin, completion, 16)

    /**
     * Kind 4: the block receives value as it is.
     */
    constructor(block: c3.p_2, value: g0.q_2, completion: t2.c_2) :
        this(block, value, completion, 4)

    /**
     * Kind 13: the block receives the b of value, read when the body runs rather than here.
     */
    constructor(block: c3.p_2, value: v.c_2, completion: t2.c_2) :
        this(block, value, completion, 13)

    /**
     * Leaves target null. j uses this form for the kinds that store the argument in target
     * afterwards, and for kind 15, whose loop later stores the consumer in target.
     */
    constructor(captured: Any?, completion: t2.c_2, kind: Int) :
        this(null, captured, completion, kind)

    /**
     * Casts the argument by kind, builds a fresh task through j and starts it with Unit as the
     * first result.
     */
    override fun g(value: Any?, completion: Any?): Any? {
        // Kind 9 takes the argument without a cast. Every kind not listed here, including 0 and 15
        // through 19, casts to j3.v_2, so any other argument throws ClassCastException before a
        // task is built.
        val receiver = when (kind) {
            6, 7 -> value as l3.s_2
            8 -> value as m3.h_2
            9 -> value
            12 -> value as v.j_2
            14 -> value as v.l0_2
            else -> value as j3.v_2
        }
        // The new instance starts with label 0, so calling n with Unit runs its first step.
        // Example: g(scope, c) on a kind 6 task builds a kind 6 copy whose target is scope and
        // runs its listener registration at once.
        return (j(receiver, completion as t2.c_2) as SuspendTask).n(Unit)
    }

    /**
     * Kinds 0, 6 to 10, 12 and 14 take value as the new target and share captured. Kinds 1 to 5,
     * 11, 13 and 16 to 19 copy target and captured and ignore value. Kind 15 starts from a null
     * target. Any other kind yields kind 20, which n handles in its else branch. The task this is
     * called on is left unchanged.
     */
    override fun j(value: Any?, completion: t2.c_2): t2.c_2 = when (kind) {
        0, 6, 7, 8, 9, 10, 12, 14 -> SuspendTask(captured, completion, kind).also { it.target = value }
        4 -> SuspendTask(target as c3.p_2, captured as g0.q_2, completion)
        13 -> SuspendTask(target as c3.p_2, captured as v.c_2, completion)
        15 -> SuspendTask(captured, completion, 15)
        16 -> SuspendTask(target as c3.l_2, captured as CallGuardPlugin, completion)
        1, 2, 3, 5, 11, 17, 18, 19 -> SuspendTask(target, captured, completion, kind)
        else -> SuspendTask(target, captured, completion, 20)
    }

    /**
     * On resumption, bodies pass result to a.a_2.a0 before using it. Each body then either returns
     * COROUTINE_SUSPENDED from a suspending call, or finishes with its own result, with Unit, or
     * with null after RESUME_BEFORE_INVOKE.
     */
    override fun n(result: Any?): Any? {
        when (kind) {
            // Kind 0 runs captured only when the context holds a transaction element, and after a
            // resume at label 1 it returns the block's result.
            0 -> {
                var outcome: Any? = null
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        // The block runs only when the context holds the androidx.room.TransactionElement.c element;
                        // otherwise c1.j_2.i reports it missing.
                        if ((target as j3.v_2).b().n(androidx.room.TransactionElement.c) != null) {
                            val block = captured as c3.l_2
                            label = 1
                            // If block.h suspends, its marker comes back as outcome, and the later
                            // resume takes the label 1 path.
                            outcome = block.h(this)
                        } else {
                            c1.j_2.i("Expected a TransactionElement in the CoroutineContext but none was found.")
                        }
                    }
                    1 -> {
                        a.a_2.a0(result)
                        outcome = result
                    }
                    else -> c1.j_2.i(RESUME_BEFORE_INVOKE)
                }
                return outcome
            }
            // Kind 1 calls onDone.e once e0.w0_2.b on the database finishes, whether that call
            // returns directly, resumes later or throws. A suspension postpones e until the resume
            // arrives.
            1 -> {
                val onDone = captured as c3.a_2
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    try {
                        a.a_2.a0(result)
                    } catch (error: Throwable) {
                        // A failure delivered at resume still runs e before it is rethrown.
                        onDone.e()
                        throw error
                    }
                } else {
                    a.a_2.a0(result)
                    try {
                        val database = target as e0.w0_2
                        label = 1
                        // A direct return that is not COROUTINE_SUSPENDED falls through to
                        // onDone.e below, the same way a resume does.
                        if (e0.w0_2.b(database, this) === suspended) {
                            return suspended
                        }
                    } catch (error: Throwable) {
                        onDone.e()
                        throw error
                    }
                }
                onDone.e()
                return Unit
            }
            // Kind 2 hands captured to the two-argument block and returns whatever the block
            // returns, either directly or after resuming at label 1.
            2 -> {
                return when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val block = target as c3.p_2
                        label = 1
                        block.g(captured, this)
                    }
                    1 -> {
                        a.a_2.a0(result)
                        result
                    }
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        null
                    }
                }
            }
            // j copies the same ObjectRef into each new task, so the element read here is the
            // ref's value when the body runs, not when the task was built.
            3 -> {
                return when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val block = target as c3.p_2
                        // The block receives the element of captured, not captured itself.
                        val element = (captured as kotlin.jvm.internal.Ref.ObjectRef<*>).element
                        label = 1
                        block.g(element, this)
                    }
                    1 -> {
                        a.a_2.a0(result)
                        result
                    }
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        null
                    }
                }
            }
            // Same step order as kind 2, with captured typed as g0.q_2 by the constructor.
            4 -> {
                return when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val block = target as c3.p_2
                        label = 1
                        block.g(captured, this)
                    }
                    1 -> {
                        a.a_2.a0(result)
                        result
                    }
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        null
                    }
                }
            }
            // Kind 5 ends by logging and sending ConstraintsNotMet(7) to the captured l3.s_2, then
            // returns Unit. A direct return from the wait and a resume at label 1 both reach that
            // send.
            5 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        label = 1
                        // The log and the androidx.work.impl.constraints.ConstraintsNotMet(7) state below follow only after the 1000 ms wait
                        // resumes normally.
                        if (j3.x_2.e(1000L, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                c1.b0_2.d().a(
                    androidx.work.impl.constraints.NetworkControllerTag.a,
                    "NetworkRequestConstraintController didn't receive neither onCapabilitiesChanged/onLost callback, sending `ConstraintsNotMet` after 1000 ms"
                )
                (captured as l3.s_2).g(androidx.work.impl.constraints.ConstraintsNotMet(7))
                return Unit
            }
            // Kind 6 adds a TrackListener to the controller's tracker and sends the first state to
            // the scope. It then passes the scope and a TrackerCloseBlock, built from the
            // controller and that listener, to k1.g_2.e and returns Unit once that call completes.
            6 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val scope = target as l3.s_2
                        val controller = captured as androidx.work.impl.constraints.controllers.BaseConstraintController
                        val listener = androidx.work.impl.constraints.controllers.TrackListener(controller, scope)
                        val tracker = controller.a
                        // The lock on tracker.c makes the add, the size check, the initial read
                        // and the registration one step, so two kind 6 tasks joining at once
                        // cannot both see a size of 1.
                        synchronized(tracker.c) {
                            // If tracker.d already held this listener, add returns false and no
                            // state is sent.
                            if (tracker.d.add(listener)) {
                                // The first listener reads the initial state and registers the receiver.
                                if (tracker.d.size == 1) {
                                    tracker.e = tracker.b()
                                    c1.b0_2.d().a(
                                        androidx.work.impl.constraints.trackers.ConstraintTrackerTag.a,
                                        tracker.javaClass.simpleName + ": initial state = " + tracker.e
                                    )
                                    c1.b0_2.d().a(
                                        androidx.work.impl.constraints.trackers.BroadcastReceiverTrackerTag.a,
                                        tracker.javaClass.simpleName + ": registering receiver"
                                    )
                                    // tracker.f is registered on tracker.b with the value from
                                    // tracker.a(), and only for the listener that made the set
                                    // size 1.
                                    tracker.b.registerReceiver(tracker.f, tracker.a())
                                }
                                // The first state sent reflects the tracker's current value:
                                // androidx.work.impl.constraints.ConstraintsNotMet with controller.c() when controller.d accepts it,
                                // otherwise androidx.work.impl.constraints.ConstraintsMet.a.
                                val state: androidx.work.impl.constraints.ConstraintsState =
                                    if (controller.d(tracker.e)) androidx.work.impl.constraints.ConstraintsNotMet(controller.c()) else androidx.work.impl.constraints.ConstraintsMet.a
                                scope.g(state)
                            }
                        }
                        // Built after the lock is released, and only this object and the scope go
                        // to k1.g_2.e.
                        val onClose = androidx.work.impl.constraints.TrackerCloseBlock(1, captured as androidx.work.impl.constraints.controllers.BaseConstraintController, listener)
                        label = 1
                        if (k1.g_2.e(scope, onClose, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Kind 7 passes the scope to the c of the captured n3.c_2 and finishes with Unit once
            // that call completes.
            7 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val scope = target as l3.s_2
                        val source = captured as n3.c_2
                        label = 1
                        if (source.c(scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Kind 8 hands the collector to the a of the captured source's e field.
            8 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val collector = target as m3.h_2
                        val source = captured as n3.d_2
                        label = 1
                        if (source.e.a(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Kind 9 sends target, which may be null because g does not cast it, to the captured
            // collector's i.
            9 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val element = target
                        val collector = captured as m3.h_2
                        label = 1
                        if (collector.i(element, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Kind 10 returns Unit in every case where label is 0 or 1, whether the await finishes
            // or throws, directly or at resume.
            10 -> {
                val suspended = COROUTINE_SUSPENDED
                // Failures of the call are ignored.
                if (label != 0) {
                    if (label != 1) {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    try {
                        a.a_2.a0(result)
                    } catch (ignored: Throwable) {
                    }
                } else {
                    a.a_2.a0(result)
                    val call = captured as PendingCall
                    try {
                        // target is cleared before the await, so the task no longer holds the
                        // argument g gave it while it waits.
                        target = null
                        label = 1
                        if (call.await(this) === suspended) {
                            return suspended
                        }
                    } catch (ignored: Throwable) {
                    }
                }
                return Unit
            }
            // Kind 11 collects the target flow through an m3.u_2 built with 1 and the captured
            // Consumer.
            11 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val flow = target as m3.g_2
                        val collector = m3.u_2(1, captured as androidx.core.util.Consumer)
                        label = 1
                        if (flow.a(collector, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Kind 12 passes the captured list and the scope to a.a_2.b.
            12 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val scope = target as v.j_2
                        val steps = captured as List<*>
                        label = 1
                        if (a.a_2.b(steps, scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Same step order as kinds 2 and 4.
            13 -> {
                return when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val block = target as c3.p_2
                        // The block receives the element of captured, not captured itself.
                        val element = (captured as v.c_2).b
                        label = 1
                        block.g(element, this)
                    }
                    1 -> {
                        a.a_2.a0(result)
                        result
                    }
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        null
                    }
                }
            }
            // Kind 14 calls v.a0_2.b with the captured owner and the target scope.
            14 -> {
                val suspended = COROUTINE_SUSPENDED
                when (label) {
                    0 -> {
                        a.a_2.a0(result)
                        val scope = target as v.l0_2
                        val owner = captured as v.a0_2
                        label = 1
                        if (v.a0_2.b(owner, scope, this) === suspended) {
                            return suspended
                        }
                    }
                    1 -> a.a_2.a0(result)
                    else -> {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                }
                return Unit
            }
            // Kind 15 drains messages while the AtomicInteger in the actor's d field stays above
            // zero. Each message handed to the consumer decrements it, and the body returns Unit
            // when it reaches 0. Label 1 means a receive suspended and result is the message;
            // label 2 means the consumer call suspended.
            15 -> {
                val actor = captured as io.flutter.plugin.common.BasicMessageChannel
                val suspended = COROUTINE_SUSPENDED
                if (label != 0) {
                    if (label != 1) {
                        if (label != 2) {
                            c1.j_2.i(RESUME_BEFORE_INVOKE)
                            return null
                        }
                        a.a_2.a0(result)
                    } else {
                        val consumer = target as c3.p_2
                        a.a_2.a0(result)
                        target = null
                        label = 2
                        if (consumer.g(result, this) === suspended) {
                            return suspended
                        }
                    }
                    // Reached after a resumed consumer call. Example: with the counter at 2, one
                    // message brings it to 1 and the loop receives again; a second message brings
                    // it to 0 and the body returns Unit.
                    if (((actor.d as u3.o1_2).c as AtomicInteger).decrementAndGet() == 0) {
                        return Unit
                    }
                } else {
                    a.a_2.a0(result)
                    // A fresh run needs a positive counter; at 0 or below it calls c1.j_2.i with a
                    // check message and returns null.
                    if (((actor.d as u3.o1_2).c as AtomicInteger).get() <= 0) {
                        c1.j_2.i("Check failed.")
                        return null
                    }
                }
                // Receives queued messages from the channel and hands each to the consumer
                // until no message remains.
                messages@ while (true) {
                    // Called with the actor's context before every receive, including the first.
                    j3.x_2.f((actor.a_3 as j3.v_2).b())
                    val consumer = actor.b as c3.p_2
                    val channel = actor.c as l3.e_2
                    // The consumer goes into target and label becomes 1 before the receive, so a
                    // suspended receive resumes into the label 1 branch, which reads the consumer
                    // back from target.
                    target = consumer
                    label = 1
                    val receivers = l3.e_2.d
                    val segments = l3.e_2.h
                    var segment = segments.get(channel) as l3.m_2
                    while (!channel.v()) {
                        // Each receive attempt claims the next index. The segment id and slot come
                        // from dividing the index by the segment size, so with a size of 32, index
                        // 70 is slot 6 of segment 2.
                        val index = receivers.getAndIncrement(channel)
                        val segmentSize = l3.g_2.b.toLong()
                        val segmentId = index / segmentSize
                        val position = (index % segmentSize).toInt()
                        if (segment.c != segmentId) {
                            // When o returns null, this index is dropped and the loop claims a
                            // fresh one.
                            segment = channel.o(segmentId, segment) ?: continue
                        }
                        // G is first called without a waiter, and its result is compared by
                        // identity with the marker values l3.g_2.m, n and o.
                        var element = channel.G(segment, position, index, null)
                        val suspendSymbol = l3.g_2.m
                        if (element === suspendSymbol) {
                            c1.j_2.i("unexpected")
                            return null
                        }
                        val failedSymbol = l3.g_2.o
                        // An o result skips this index, and segment.a() runs only when the index
                        // is below channel.s().
                        if (element === failedSymbol) {
                            if (index < channel.s()) {
                                segment.a()
                            }
                            continue
                        }
                        if (element === l3.g_2.n) {
                            // No element yet: wait for one on a cancellable continuation.
                            val waiter = j3.x_2.k(k1.g_2.x(this))
                            try {
                                // The second G call passes the waiter. An m result hands the
                                // segment and slot to waiter.b instead of completing the waiter
                                // here.
                                var outcome = channel.G(segment, position, index, waiter)
                                if (outcome === suspendSymbol) {
                                    waiter.b(segment, position)
                                } else {
                                    var completed = false
                                    if (outcome === failedSymbol) {
                                        if (index < channel.s()) {
                                            segment.a()
                                        }
                                        var retrySegment = segments.get(channel) as l3.m_2
                                        // Retries with fresh indexes until G yields an element or
                                        // m, or until channel.v() holds; in that last case the
                                        // waiter gets p2.g_2 built from channel.q().
                                        while (true) {
                                            if (channel.v()) {
                                                waiter.d(p2.g_2(channel.q()))
                                                completed = true
                                                break
                                            }
                                            val retryIndex = receivers.getAndIncrement(channel)
                                            val retrySize = l3.g_2.b.toLong()
                                            val retryId = retryIndex / retrySize
                                            val retryPosition = (retryIndex % retrySize).toInt()
                                            if (retrySegment.c != retryId) {
                                                retrySegment = channel.o(retryId, retrySegment) ?: continue
                                            }
                                            outcome = channel.G(retrySegment, retryPosition, retryIndex, waiter)
                                            if (outcome === l3.g_2.m) {
                                                waiter.b(retrySegment, retryPosition)
                                                completed = true
                                                break
                                            }
                                            if (outcome === l3.g_2.o) {
                                                if (retryIndex < channel.s()) {
                                                    retrySegment.a()
                                                }
                                                continue
                                            }
                                            if (outcome === l3.g_2.n) {
                                                throw IllegalStateException("unexpected")
                                            }
                                            retrySegment.a()
                                            break
                                        }
                                    } else {
                                        segment.a()
                                    }
                                    if (!completed) {
                                        // Outcomes not already handed off through waiter.b or
                                        // waiter.d are passed to waiter.l.
                                        waiter.l(outcome, null)
                                    }
                                }
                            } catch (e: Throwable) {
                                // On any throw, waiter.C runs before the error propagates.
                                waiter.C()
                                throw e
                            }
                            // waiter.u gives either the element or COROUTINE_SUSPENDED, which the
                            // check below returns.
                            element = waiter.u()
                        } else {
                            segment.a()
                        }
                        if (element === suspended) {
                            return suspended
                        }
                        // target is cleared and label set to 2, so a suspended consumer call
                        // resumes in the label 2 branch; that branch only checks result and then
                        // decrements the counter.
                        target = null
                        label = 2
                        if (consumer.g(element, this) === suspended) {
                            return suspended
                        }
                        if (((actor.d as u3.o1_2).c as AtomicInteger).decrementAndGet() == 0) {
                            return Unit
                        }
                        continue@messages
                    }
                    // Leaving the inner loop means channel.v() held before an element was
                    // received, and the throwable from channel.q() is thrown.
                    throw channel.q()
                }
            }
            // Kind 16 returns the target block's result, directly or after resume. Any failure,
            // whether thrown at once or delivered at resume, is caught into error and mapped
            // below.
            16 -> {
                val error: Throwable = if (label != 0) {
                    if (label != 1) {
                        c1.j_2.i(RESUME_BEFORE_INVOKE)
                        return null
                    }
                    try {
                        a.a_2.a0(result)
                        return result
                    } catch (e: Throwable) {
                        e
                    }
                } else {
                    a.a_2.a0(result)
                    try {
                        val block = target as c3.l_2
                        label = 1
                        return block.h(this)
                    } catch (e: Throwable) {
                        e
                    }
                }
                // A CallGuardError passes through unchanged, so it is never wrapped a second time.
                if (error is CallGuardError) {
                    throw error
                }
                val httpError = error as? HttpStatusException
                // Examples: an HttpStatusException with 404 gives NOT_FOUND, 401 or 403 gives
                // PERMISSION_DENIED, and 500 gives PROVIDER_ERROR. A non-HTTP
                // IllegalArgumentException gives VALIDATION_FAILED, and any other non-HTTP error
                // gives INVALID_STATE, because its null code is not among 401 and 403.
                val code = if (httpError != null && httpError.code == 404) {
                    "NOT_FOUND"
                } else if (!q2.i_2.c0(arrayOf(401, 403)).contains(httpError?.code)) {
                    if (httpError == null) {
                        if (error is IllegalArgumentException) "VALIDATION_FAILED" else "INVALID_STATE"
                    } else {
                        "PROVIDER_ERROR"
                    }
                } else {
                    "PERMISSION_DENIED"
                }
                // Only the chosen code and a fixed message go into the thrown error; its third
                // argument is null.
                throw CallGuardError(code, "CallGuard operation failed", null)
            }
            // Kinds 17, 18, 19 and the else branch share one shape and differ only in the task
            // given to plugin.runGuarded. The returned value is turned into a reply by a.a_2.I,
            // and any failure by failureReply; either reply goes to captured's c, and the body
            // returns Unit.
            17 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0 && state != 1) {
                    c1.j_2.i(RESUME_BEFORE_INVOKE)
                    return null
                }
                // At state 0, a.a_2.a0 runs outside the try, while at state 1 it runs inside it,
                // so a failure delivered to the resumed runGuarded becomes a failure reply instead
                // of escaping.
                if (state == 0) {
                    a.a_2.a0(result)
                }
                val reply: List<*> = try {
                    val value = if (state == 1) {
                        a.a_2.a0(result)
                        result
                    } else {
                        // label is set before the call so that a suspended runGuarded resumes into
                        // the state 1 path.
                        label = 1
                        val plugin = target as CallGuardPlugin
                        val returned = plugin.runGuarded(PluginTask(plugin, null, 4), this)
                        if (returned === suspended) {
                            return suspended
                        }
                        returned
                    }
                    a.a_2.I(value)
                } catch (error: Throwable) {
                    failureReply(error)
                }
                (captured as io.flutter.plugin.common.BasicMessageReply).c(reply)
                return Unit
            }
            // Same as kind 17, with a PluginTask built with 7.
            18 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0 && state != 1) {
                    c1.j_2.i(RESUME_BEFORE_INVOKE)
                    return null
                }
                if (state == 0) {
                    a.a_2.a0(result)
                }
                val reply: List<*> = try {
                    val value = if (state == 1) {
                        a.a_2.a0(result)
                        result
                    } else {
                        label = 1
                        val plugin = target as CallGuardPlugin
                        val returned = plugin.runGuarded(PluginTask(plugin, null, 7), this)
                        if (returned === suspended) {
                            return suspended
                        }
                        returned
                    }
                    a.a_2.I(value)
                } catch (error: Throwable) {
                    failureReply(error)
                }
                (captured as io.flutter.plugin.common.BasicMessageReply).c(reply)
                return Unit
            }
            // Same as kind 17, with a PluginTask built with 11.
            19 -> {
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0 && state != 1) {
                    c1.j_2.i(RESUME_BEFORE_INVOKE)
                    return null
                }
                if (state == 0) {
                    a.a_2.a0(result)
                }
                val reply: List<*> = try {
                    val value = if (state == 1) {
                        a.a_2.a0(result)
                        result
                    } else {
                        label = 1
                        val plugin = target as CallGuardPlugin
                        val returned = plugin.runGuarded(PluginTask(plugin, null, 11), this)
                        if (returned === suspended) {
                            return suspended
                        }
                        returned
                    }
                    a.a_2.I(value)
                } catch (error: Throwable) {
                    failureReply(error)
                }
                (captured as io.flutter.plugin.common.BasicMessageReply).c(reply)
                return Unit
            }
            else -> {
                // Same as kind 17, with a PluginJob built with 1.
                val suspended = COROUTINE_SUSPENDED
                val state = label
                if (state != 0 && state != 1) {
                    c1.j_2.i(RESUME_BEFORE_INVOKE)
                    return null
                }
                if (state == 0) {
                    a.a_2.a0(result)
                }
                val reply: List<*> = try {
                    val value = if (state == 1) {
                        a.a_2.a0(result)
                        result
                    } else {
                        label = 1
                        val plugin = target as CallGuardPlugin
                        val returned = plugin.runGuarded(PluginJob(plugin, null, 1), this)
                        if (returned === suspended) {
                            return suspended
                        }
                        returned
                    }
                    a.a_2.I(value)
                } catch (error: Throwable) {
                    failureReply(error)
                }
                (captured as io.flutter.plugin.common.BasicMessageReply).c(reply)
                return Unit
            }
        }
    }

    /** Builds the reply list sent back when a plugin call fails. */
    private fun failureReply(error: Throwable): List<*> =
        if (error is CallGuardError) {
            // A CallGuardError keeps its own code, message and details, in that order.
            q2.i_2.c0(arrayOf(error.code, error.message, error.details))
        } else {
            // Any other error gives its simple class name, its toString and a string that
            // c1.h0_2.n builds from its cause and from Log.getStackTraceString of the error.
            q2.i_2.c0(
                arrayOf(
                    error.javaClass.simpleName,
                    error.toString(),
                    c1.h0_2.n("Cause: ", error.cause, ", Stacktrace: ", Log.getStackTraceString(error))
                )
            )
        }
}
