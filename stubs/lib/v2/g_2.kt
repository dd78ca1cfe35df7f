// Stand-in for the minified kotlin.coroutines.jvm.internal.SuspendLambda the first commit extends as
// v2.g_2 (n = invokeSuspend, j = create). It is the real SuspendLambda, so kotlinx.coroutines
// (launch, withContext) creates, intercepts and resumes its subclasses itself; invoke is the one a
// compiled suspend lambda has (create, then run the body).
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "CANNOT_OVERRIDE_INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package v2

import kotlin.coroutines.Continuation

abstract class g_2(arity: Int, completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion), t2.c_2, Function2<Any?, Any?, Any?> {

    /** invokeSuspend: the body, given the raw result (a value or a Result failure). */
    abstract fun n(result: Any?): Any?

    final override fun invokeSuspend(result: Result<Any?>): Any? = n(result.value)

    /** create, for subclasses typed on t2.c_2. */
    open fun j(value: Any?, completion: t2.c_2): t2.c_2 =
        j(value, completion as app.coroutine.Continuation<*>) as t2.c_2

    /** create, for subclasses typed on app.coroutine.Continuation. */
    open fun j(value: Any?, completion: app.coroutine.Continuation<*>): app.coroutine.Continuation<*> =
        throw UnsupportedOperationException("create(Any?;Continuation) has not been overridden")

    @Suppress("UNCHECKED_CAST")
    final override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        j(value, t2.c_2.of(completion)) as Continuation<Unit>

    final override fun invoke(value: Any?, completion: Any?): Any? =
        (create(value, completion as Continuation<*>) as g_2).invokeSuspend(Result.success(Unit))
}
