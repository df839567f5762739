/*
 * Suspend body of the city list flow, written as a state machine keyed on label. On the first run
 * it calls api.getCityList with the request parameters as a map and their code as text. On resume,
 * it emits the response to the flow collector only when CommonResp.code is 0 and otherwise ends
 * without emitting.
 */
@file:Suppress("ACCIDENTAL_OVERRIDE") // invokeSuspend(Any?) implements SuspendLambda's invokeSuspend(Result)
package ui.city

import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import com.cyrotor.salehousepms.repository.network.resp.CommonResp
import com.cyrotor.salehousepms.ui.city.CityViewModel
import kotlin.coroutines.Continuation
import kotlinx.coroutines.flow.FlowCollector
import functions.TwoArgFunction
import support.Helpers
import suspending.SuspendLambda

class CityUploadCoroutine(
    val cityViewModel: CityViewModel,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), TwoArgFunction {
    var label = 0;
    /**
     * create stores the invoke argument here, and invokeSuspend reads it back as the
     * FlowCollector.
     */
    var response: Any? = null;
    override fun create(response: Any?, completion: Continuation<*>): Continuation<*> {
        val cityUploadCoroutine = CityUploadCoroutine(cityViewModel, completion);
        cityUploadCoroutine.response = response;
        return cityUploadCoroutine;
    }
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as FlowCollector<Any?>?, p2 as Continuation<*>) as CityUploadCoroutine).invokeSuspend(Unit);
    }

    override fun invokeSuspend(input: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED;
        var `$result` = input;
        var flowCollector1: FlowCollector<Any?>;
        if(label == 0) {
            Helpers.throwOnFailure(`$result`)
            flowCollector1 = response as FlowCollector<Any?>;
            val cityResponseO = cityViewModel;
            val api = cityResponseO.api;
            val p = cityResponseO.requestParams;
            val linkedHashMap = p.toParamMap();
            val celCode = p.code.toString();
            // The collector is saved back before suspending so that branch 1 can recover it after
            // resume.
            this.response = flowCollector1;
            this.label = 1;
            // label is 1 before the call, so if getCityList suspends, the resumed call enters
            // branch 1 with the response as input.
            `$result` = api.getCityList(linkedHashMap, celCode, this)
            if (`$result` === suspended) {
                return suspended;
            }
        } else if(label == 1) {
            flowCollector1 = response  as FlowCollector<Any?>;
            Helpers.throwOnFailure(`$result`)
        } else if(label == 2) {
            Helpers.throwOnFailure(`$result`)
            return Unit;
        } else throw IllegalStateException("call to 'resume' before 'invoke' with coroutine");
        val commonResp = `$result` as CommonResp<*>;
        if (commonResp.code == 0) {
            // The field is cleared and label set to 2 before emitting, so a resume after a
            // suspended emit only rethrows a failure and returns Unit.
            response = null;
            label = 2;
            if (flowCollector1.emit(commonResp, this) == suspended) {
                return suspended;
            }
        }
        return Unit;
    }

}
