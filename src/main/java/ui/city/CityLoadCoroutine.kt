@file:Suppress("ACCIDENTAL_OVERRIDE") // invokeSuspend(Any?) implements SuspendLambda's invokeSuspend(Result)
package ui.city

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.cyrotor.salehousepms.ui.city.CityViewModel
import kotlin.coroutines.Continuation
import errors.ErrorHandler
import flow.CatchFlow
import flowbuilder.SuspendFlow
import functions.TwoArgFunction
import kotlinx.coroutines.CoroutineScope
import support.Helpers
import suspending.SuspendLambda

/**
 * Builds the city list flow, wraps it in CatchFlow with ErrorHandler, and passes it with a
 * CityDownloadCoroutine to Helpers.collectLatest.
 */
class CityLoadCoroutine(
    val cityViewModel: CityViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), TwoArgFunction {
    var label = 0;

    /**
     * Each call makes a new instance that shares only cityViewModel.
     */
    override fun create(invoke: Any?, completion: Continuation<*>): Continuation<*> {val cityLoadCoroutine = CityLoadCoroutine(cityViewModel, completion);return cityLoadCoroutine;}
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope?, p2 as Continuation<*>) as CityLoadCoroutine).invokeSuspend(Unit);
    }
    override fun invokeSuspend(`$result`: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED;

        when(label) {
            0 -> {
                Helpers.throwOnFailure(`$result`)
                val downloadCoroutine = CityDownloadCoroutine(cityViewModel, null)
                val city = SuspendFlow(CityUploadCoroutine(cityViewModel, null));
                val flow: CatchFlow = CatchFlow(city, ErrorHandler(6, null))
                // label is set to 1 before Helpers.collectLatest, so a suspended call resumes in branch 1, which
                // only rethrows a failure.
                label = 1;
                if (Helpers.collectLatest(flow, (downloadCoroutine), this) == suspended) {
                    return suspended;
                }
            }
            1 -> {
                Helpers.throwOnFailure(`$result`)
            }
            else -> {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
        }
        return Unit;
    }

}
