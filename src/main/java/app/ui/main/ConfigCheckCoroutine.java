/*
 * Processes the result of an app-config request for MainViewModel. On success it publishes the
 * stored home modules and privacy-policy version into the model's state; on failure it shows a
 * message. In both cases it then launches ConfigFollowUpCoroutine with the stored
 * privacy-agreement flag and agreed version. create copies the response into result, and invoke
 * runs invokeSuspend at once on that fresh instance.
 */
package app.ui.main;

import kotlin.jvm.internal.Intrinsics;
import app.base.AppUiUtils;
import app.usecase.ActivitySetupViewModelFactory;

import kotlin.jvm.functions.Function2;

import com.cyrotor.salehousepms.repository.network.resp.AppConfigResp;
import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.repository.network.resp.PrivacyPolicy;
import com.cyrotor.salehousepms.ui.MainViewModel;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.runtime.MutableState;

import storage.AppStorage;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlin.coroutines.EmptyCoroutineContext;
import androidx.lifecycle.ViewModelKt;
import kotlin.collections.CollectionsKt;

import kotlin.Unit;

/**
 * Handles the config response in one pass. It never suspends and always returns Unit.
 */
public final class ConfigCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Holds the CommonResp set by create. invokeSuspend casts it, so the coroutine must be started
     * through create.
     */
    public Object result;
    public final MainViewModel model;

    public ConfigCheckCoroutine(MainViewModel mainViewModel, Continuation d2) {
        super(2, d2);
        this.model = mainViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation d2) {
        ConfigCheckCoroutine coroutine = new ConfigCheckCoroutine(this.model, d2);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((ConfigCheckCoroutine) this.create((CommonResp) v, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineSingletons coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result_obj);
        Object object = null;
        // areEqual treats a null result as not TRUE, so a null result takes the failure branch.
        if (Intrinsics.areEqual(((CommonResp) this.result).getResult(), Boolean.TRUE)) {
            MutableState items = this.model.items;
            ActivitySetupViewModelFactory localStore = this.model.getLocalStore();
            localStore.getClass();
            // The config is read from AppStorage, not from the response; the response only
            // supplies its success flag.
            AppConfigResp resp = AppStorage.getAppConfig();

            if (resp != null) {
                object = resp.getHomeModule();
            }

            // Both a missing config and a missing home module end as an empty list, so items is
            // never set to null here.
            if (object == null) {
                object = CollectionsKt.emptyList();
            }

            items.setValue(object);
            AppConfigResp resp1 = AppStorage.getAppConfig();
            // A missing config or a missing policy makes version null, and that null is stored in
            // errors as-is.
            PrivacyPolicy privacyPolicy = resp1 != null ? resp1.getPrivacyPolicy() : null;
            Integer version = privacyPolicy != null ? Integer.valueOf(privacyPolicy.getVersion()) : null;
            this.model.errors.setValue(version);
        } else {
            AppUiUtils.showMessage("配置更新失败！");
        }

        this.model.getClass();
        MainViewModel mainViewModel = this.model;
        // Both values are read after the state updates above and are passed by value into the
        // follow-up coroutine.
        boolean z = AppStorage.mmkv.isPrivacyAgreed();
        int thr = AppStorage.mmkv.getAgreedVersion();
        // Launched in viewModelScope, so it is cancelled with the view model, and this coroutine
        // returns Unit without waiting for it.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ConfigFollowUpCoroutine(thr, mainViewModel, null, z));
        return Unit.INSTANCE;
    }
}
