/*
 * Bundles a main-thread Handler and executor with a serial executor wrapping the given
 * ExecutorService, plus a coroutine dispatcher built on that serial executor. execute hands work
 * to the serial executor rather than straight to the service.
 */
package app.threading;

import android.os.Handler;
import android.os.Looper;

import kotlinx.coroutines.ExecutorCoroutineDispatcherImpl;

import androidx.work.impl.utils.SerialExecutorImpl;

import java.util.concurrent.ExecutorService;

public final class TaskRunner {
    public final MainThreadExecutor mainExecutor;
    public final Handler mainHandler;
    public final ExecutorCoroutineDispatcherImpl taskExecutor;
    public final SerialExecutorImpl serialExecutor;

    public TaskRunner(ExecutorService executor) {
        this.mainHandler = new Handler(Looper.getMainLooper());
        this.mainExecutor = new MainThreadExecutor(this);
        this.serialExecutor = new SerialExecutorImpl(executor);
        // The dispatcher wraps the same serial executor, so coroutine work and execute calls share
        // one ordered queue.
        this.taskExecutor = new ExecutorCoroutineDispatcherImpl(this.serialExecutor);
    }

    public final void execute(Runnable r) {
        this.serialExecutor.execute(r);
    }
}
