/*
 * Runs submitted tasks on the Android main thread by posting them to a Handler bound to the main
 * looper. The mode field decides which Handler is used: the one owned by a TaskRunner (mode 0) or
 * one this executor creates itself (mode 1).
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    // 0: post through the runner's main handler, otherwise through an own main-looper handler
    public final int mode;
    public final Object target;

    public MainThreadExecutor(TaskRunner runner) {
        mode = 0;
        target = runner;
    }

    @Override
    public final void execute(Runnable r) {
        int i = this.mode;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((TaskRunner) obj).mainHandler.post(r);
                break;
            default:
                ((Handler) obj).post(r);
                break;
        }
    }

    public MainThreadExecutor() {
        mode = 1;
        target = new Handler(Looper.getMainLooper());
    }
}
