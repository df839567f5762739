/*
 * Coroutine body that ignores the incoming response and calls refreshLoginState on MainViewModel
 * once. create drops its argument, so invoke only requires the argument to cast to CommonResp
 * before it runs invokeSuspend on a fresh instance.
 */
package app.ui.main;

import kotlin.jvm.functions.Function2;

import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.ui.MainViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class RefreshConfigCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final MainViewModel model;

    public RefreshConfigCoroutine(MainViewModel mainViewModel, Continuation d2) {
        super(2, d2);
        this.model = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation d2) {
        RefreshConfigCoroutine coroutine = new RefreshConfigCoroutine(this.model, d2);
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((RefreshConfigCoroutine) this.create((CommonResp) v, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result_obj);
        // Called every time, whatever the response's code or result.
        this.model.refreshLoginState();
        return Unit.INSTANCE;
    }
}
