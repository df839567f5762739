package app.ui.main;

import callables.TwoArgAction;

import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.ui.MainViewModel;

import continuations.ResumeCallback;

import coroutinebase.SuspendBlock;

import coroutines.CoroutineUtils;

import intrinsics.CoroutineMarker;

import values.UnitValue;

/**
 * The response content is ignored. Any successful resume simply triggers refreshLoginState.
 */
public final class RefreshConfigCoroutine extends SuspendBlock implements TwoArgAction {
    public final MainViewModel model;

    public RefreshConfigCoroutine(MainViewModel mainViewModel, ResumeCallback d2) {
        super(2, d2);
        this.model = mainViewModel;
    }

    @Override
    public final ResumeCallback create(Object obj, ResumeCallback d2) {
        // The response argument is not kept, unlike in the other coroutines.
        RefreshConfigCoroutine coroutine = new RefreshConfigCoroutine(this.model, d2);
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((RefreshConfigCoroutine) this.create((CommonResp) v, (ResumeCallback) v2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineMarker coroutineSuspended = CoroutineMarker.COROUTINE_SUSPENDED;
        // A failed resume is rethrown, so refreshLoginState runs only on success.
        CoroutineUtils.throwOnFailure(result_obj);
        this.model.refreshLoginState();
        return UnitValue.INSTANCE;
    }
}
