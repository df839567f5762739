package app.ui.main;

import callables.TwoArgAction;

import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.repository.network.resp.UserProperty;
import com.cyrotor.salehousepms.ui.MainViewModel;

import continuations.ResumeCallback;

import coroutinebase.SuspendBlock;

import coroutines.CoroutineUtils;

import intrinsics.CoroutineMarker;

import values.UnitValue;

/**
 * Copies six counters from a UserProperty response into counts.
 */
public final class UserPropertyCoroutine extends SuspendBlock implements TwoArgAction {
    public Object result;
    public final MainViewModel model;

    public UserPropertyCoroutine(MainViewModel mainViewModel, ResumeCallback d2) {
        super(2, d2);
        this.model = mainViewModel;
    }

    @Override
    public final ResumeCallback create(Object obj, ResumeCallback d2) {
        UserPropertyCoroutine coroutine = new UserPropertyCoroutine(this.model, d2);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((UserPropertyCoroutine) this.create((CommonResp) v, (ResumeCallback) v2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineMarker a2 = CoroutineMarker.COROUTINE_SUSPENDED;
        CoroutineUtils.throwOnFailure(result_obj);
        CommonResp resp = (CommonResp) this.result;
        // A null result leaves counts at its previous value. Any other result type fails the
        // UserProperty cast.
        if (resp.getResult() != null) {
            // The argument order must match PropertyCounts: coin, current, sale, rent, expiring,
            // expired.
            this.model.counts.setValue(
                    new PropertyCounts(
                            ((UserProperty) resp.getResult()).getRemainderPropertyCoin(),
                            ((UserProperty) resp.getResult()).getNowPropertyCount(),
                            ((UserProperty) resp.getResult()).getSalePropertyCount(),
                            ((UserProperty) resp.getResult()).getRentPropertyCount(),
                            ((UserProperty) resp.getResult()).getNowWillExpirePropertyCount(),
                            ((UserProperty) resp.getResult()).getExpiredPropertyCount()
                    )
            );
        }

        return UnitValue.INSTANCE;
    }
}
