/*
 * Turns a user-property response into a main.Counts value on MainViewModel. create stores the
 * response in result, and invoke runs invokeSuspend at once on the new instance, which finishes
 * without suspending.
 */
package app.ui.main;

import kotlin.jvm.functions.Function2;

import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.repository.network.resp.UserProperty;
import com.cyrotor.salehousepms.ui.MainViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class UserPropertyCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create and cast to CommonResp in invokeSuspend.
     */
    public Object result;
    public final MainViewModel model;

    public UserPropertyCoroutine(MainViewModel mainViewModel, Continuation d2) {
        super(2, d2);
        this.model = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation d2) {
        UserPropertyCoroutine coroutine = new UserPropertyCoroutine(this.model, d2);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((UserPropertyCoroutine) this.create((CommonResp) v, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineSingletons a2 = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result_obj);
        CommonResp resp = (CommonResp) this.result;
        // A null result leaves counts unchanged. The response code is not checked, so any non-null
        // result is used.
        if (resp.getResult() != null) {
            // Arguments follow this order: remainder coin, then the current, sale, rent,
            // soon-to-expire and expired property counts. The result is cast to UserProperty for
            // each one, so a different type throws ClassCastException.
            this.model.counts.setValue(
                    new main.Counts(
                            ((UserProperty) resp.getResult()).getRemainderPropertyCoin(),
                            ((UserProperty) resp.getResult()).getNowPropertyCount(),
                            ((UserProperty) resp.getResult()).getSalePropertyCount(),
                            ((UserProperty) resp.getResult()).getRentPropertyCount(),
                            ((UserProperty) resp.getResult()).getNowWillExpirePropertyCount(),
                            ((UserProperty) resp.getResult()).getExpiredPropertyCount()
                    )
            );
        }

        return Unit.INSTANCE;
    }
}
