/*
 * Handles a version-check response for MainViewModel. It first sets boolean states from forceCheck
 * and the stored errors value, then compares the server's Android min and latest versions with the
 * local versionCode. A min above versionCode posts an event Triple starting with TRUE; otherwise a
 * latest above it posts one starting with FALSE. Both cases set isDownloading.
 */
package app.ui.main;

import kotlin.jvm.functions.Function2;

import com.cyrotor.salehousepms.repository.network.resp.CommonResp;
import com.cyrotor.salehousepms.repository.network.resp.VersionInfo;
import com.cyrotor.salehousepms.repository.network.resp.VersionResp;
import com.cyrotor.salehousepms.ui.MainViewModel;

import app.config.AppConfig;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.ResultKt;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.Triple;

public final class VersionCheckCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object result;
    /**
     * When false, isUploading is set; when true, isRefreshing may be set, depending on threshold.
     */
    public final boolean forceCheck;
    public final MainViewModel model;
    /**
     * Compared against model.errors, and only when forceCheck is true.
     */
    public final int threshold;

    public VersionCheckCoroutine(int threshold, MainViewModel mainViewModel, Continuation d2, boolean z) {
        super(2, d2);

        this.forceCheck = z;
        this.model = mainViewModel;
        this.threshold = threshold;
    }

    @Override
    public final Continuation create(Object obj, Continuation d2) {
        VersionCheckCoroutine coroutine = new VersionCheckCoroutine(this.threshold, this.model, d2, this.forceCheck);
        coroutine.result = obj;
        return coroutine;
    }

    @Override
    public final Object invoke(Object v, Object v2) {
        return ((VersionCheckCoroutine) this.create((CommonResp) v, (Continuation) v2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result_obj) {
        CoroutineSingletons a2 = CoroutineSingletons.COROUTINE_SUSPENDED;

        ResultKt.throwOnFailure(result_obj);
        CommonResp commonResp = (CommonResp) this.result;

        if (!this.forceCheck) {
            this.model.isUploading.setValue(Boolean.TRUE);
        } else {
            Number errate = ((Integer) this.model.errors.getValue());
            // A null errors value counts as 0, and the test is strictly greater. For example, with
            // threshold 2, errors 3 sets isRefreshing and errors 2 does not.
            if ((errate != null ? errate : new Integer(0)).intValue() > this.threshold) {
                this.model.isRefreshing.setValue(Boolean.TRUE);
            }
        }

        // isSubmitting is set only when neither flag is TRUE. Unboxing throws NullPointerException
        // if either state holds null.
        if (!(Boolean) this.model.isUploading.getValue() && !(Boolean) this.model.isRefreshing.getValue()) {
            this.model.isSubmitting.setValue(Boolean.TRUE);
        }

        // The code must be 0, and both the result and its android entry must be non-null;
        // otherwise no event is posted.
        if (commonResp.getCode() == 0 && commonResp.getResult() != null && ((VersionResp) commonResp.getResult()).getAndroid() != null) {
            VersionInfo info = ((VersionResp) commonResp.getResult()).getAndroid();
            long min = info.getMin();
            AppConfig finfo = this.model.getConfig();
            // min is checked before latest. For versionCode 10: min 12 and latest 15 post TRUE;
            // min 8 and latest 15 post FALSE; min 8 and latest 10 post nothing.
            if (min > finfo.versionCode) {
                this.model.isDownloading.setValue(Boolean.TRUE);
                String message = info.getMessage();
                // A null message becomes an empty string, and the third element is the whole
                // VersionResp.
                Triple info2 = new Triple(Boolean.TRUE, message != null ? message : "", commonResp.getResult());
                this.model.events.setValue(info2);
            } else if (info.getLatest() > finfo.versionCode) {
                this.model.isDownloading.setValue(Boolean.TRUE);
                String message = info.getMessage();
                Triple info2 = new Triple(Boolean.FALSE, message != null ? message : "", commonResp.getResult());
                this.model.events.setValue(info2);
            }
        }
        return Unit.INSTANCE;
    }
}
