/*
 * Opens the standard library's internal coroutine lambda to subclassing; the file-level
 * suppressions let this class extend an internal type. Its Result-typed invokeSuspend only throws
 * AbstractMethodError, so a subclass that reaches it without overriding the Object form fails at
 * once.
 */
@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER", "EXPOSED_SUPER_CLASS")

package suspending

import kotlin.coroutines.Continuation

/**
 * kotlin.coroutines.jvm.internal.SuspendLambda made reachable for Kotlin sources (it is internal to
 * the standard library). invokeSuspend(Result) has the JVM signature invokeSuspend(Object), which
 * SuspendLambda re-declares abstract; the subclasses' invokeSuspend(Any?) implements it.
 */
abstract class SuspendLambdaBase(arity: Int, completion: Continuation<Any?>?) :
    kotlin.coroutines.jvm.internal.SuspendLambda(arity, completion) {
    override fun invokeSuspend(result: Result<Any?>): Any? = throw AbstractMethodError()
}
