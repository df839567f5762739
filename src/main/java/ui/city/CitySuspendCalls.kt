package ui.city

import app.network.NetworkApi
import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn

/*
 * Suspend calls made with an explicit continuation, as compiled code makes them: each returns the
 * result, or the suspended marker and later resumes the continuation with the result.
 */

/** NetworkApi.getOnlineCityList(headerMap, version). */
fun NetworkApi.getCityList(headerMap: Map<String, String>, version: String, continuation: Continuation<Any?>): Any? =
    (suspend { getOnlineCityList(headerMap, version) }).startCoroutineUninterceptedOrReturn(continuation)

/** FlowCollector.emit(value). */
fun FlowCollector<Any?>.emit(value: Any?, continuation: Continuation<Any?>): Any? =
    (suspend { emit(value) }).startCoroutineUninterceptedOrReturn(continuation)
