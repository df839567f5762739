/*
 * Runs as the two-argument collector for the city list. invoke calls create, which builds a fresh
 * instance bound to the same CityViewModel and stores the emitted response on it, then runs
 * invokeSuspend once with Unit. That body never suspends, so each emission updates cityList or
 * shows a toast and returns Unit straight away.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE") // invokeSuspend(Any?) implements SuspendLambda's invokeSuspend(Result)
package ui.city

import com.cyrotor.salehousepms.repository.network.resp.CityResp
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.city.CityViewModel
import kotlin.coroutines.Continuation
import functions.TwoArgFunction
import support.Helpers
import suspending.SuspendLambda
import app.base.AppUiUtils

/**
 * Collector of the city list flow: a response with code 0 becomes the list; any other (the
 * ErrorHandler's -1) shows its message and leaves the list as it is.
 */
class CityDownloadCoroutine(
    val cityViewModel: CityViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), TwoArgFunction {
    var response: Any? = null

    override fun create(response: Any?, completion: Continuation<*>): Continuation<*> {
        val cityDownloadCoroutine = CityDownloadCoroutine(cityViewModel, completion)
        cityDownloadCoroutine.response = response
        return cityDownloadCoroutine
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Each call works on its own new instance, so the response from one emission never carries
        // over into the next.
        return (create(p1, p2 as Continuation<*>) as CityDownloadCoroutine).invokeSuspend(Unit)
    }

    override fun invokeSuspend(`$result`: Any?): Any? {
        Helpers.throwOnFailure(`$result`)
        // A value that is not a CommonResp fails here with ClassCastException.
        val commonResp = response as CommonResp<*>
        if (commonResp.code == 0) {
            // A null result with code 0 yields an empty list, not null.
            @Suppress("UNCHECKED_CAST")
            cityViewModel.cityList.value = (commonResp.result as List<CityResp>?).orEmpty()
        } else if (!commonResp.message.isNullOrEmpty()) {
            AppUiUtils.showToast(commonResp.message)
        }
        return Unit
    }
}
