package app.ui.main;

import app.base.AppUiUtils;
import app.login.LocalStore;

import callables.TwoArgAction;

import com.cyrotor.salehousepms.repository.network.resp.AppConfigResp;
import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.repository.network.resp.PrivacyPolicy;
import com.cyrotor.salehousepms.ui.MainViewModel;

import continuations.ResumeCallback;

import coroutinebase.SuspendBlock;

import coroutines.CoroutineUtils;

import intrinsics.CoroutineMarker;
import intrinsics.Preconditions;

import state.ObservableState;

import storage.AppStorage;

import support.CoroutineLauncher;
import support.EmptyItemList;

import values.UnitValue;

/**
 * Handles the config response in one pass. It never suspends and always returns UnitValue.
 */
public final class ConfigCheckCoroutine extends SuspendBlock implements TwoArgAction {
    public Object result;
    public final MainViewModel model;

    public ConfigCheckCoroutine(MainViewModel mainViewModel, ResumeCallback d2) {
        super(2, d2);
        this.model = mainViewModel;
    }

    @Override
    public final ResumeCallback create(Object obj, ResumeCallback d2) {
        ConfigCheckCoroutine coroutine = new ConfigCheckCoroutine(this.model, d2);
        // create builds a fresh instance for each call. The response is kept in result for
        // invokeSuspend to read.
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((ConfigCheckCoroutine) this.create((CommonResp) v, (ResumeCallback) v2)).invokeSuspend(UnitValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineMarker coroutineSuspended = CoroutineMarker.COROUTINE_SUSPENDED;
        // A failed resume is rethrown before the response is touched.
        CoroutineUtils.throwOnFailure(result_obj);
        Object object = null;
        // Only an explicit TRUE counts as success. A null or FALSE result shows a message instead.
        if (Preconditions.areEqual(((CommonResp) this.result).getResult(), Boolean.TRUE)) {
            ObservableState items = this.model.items;
            LocalStore localStore = this.model.localStore;
            localStore.getClass();
            AppConfigResp resp = AppStorage.getAppConfig();

            if (resp != null) {
                object = resp.getHomeModule();
            }

            // If the config or its home module is missing, EmptyItemList is used, so items is
            // never set to null here.
            if (object == null) {
                object = EmptyItemList.INSTANCE;
            }

            items.setValue(object);
            AppConfigResp resp1 = AppStorage.getAppConfig();
            PrivacyPolicy privacyPolicy = resp1 != null ? resp1.getPrivacyPolicy() : null;
            // version is null when the config or its privacy policy is missing, and the null is
            // still published.
            Integer version = privacyPolicy != null ? Integer.valueOf(privacyPolicy.getVersion()) : null;
            this.model.errors.h(version);
        } else {
            AppUiUtils.showMessage("配置更新失败！");
        }

        // The follow-up is launched on both success and failure. The two flags are read now and
        // passed in by value.
        this.model.getClass();
        MainViewModel mainViewModel = this.model;
        boolean z = AppStorage.mmkv.a();
        int thr = AppStorage.mmkv.b();
        CoroutineLauncher.launch(CoroutineUtils.scopeOf(mainViewModel), null, 0, new ConfigFollowUpCoroutine(thr, mainViewModel, null, z), 3);
        return UnitValue.INSTANCE;
    }
}
