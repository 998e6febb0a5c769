package app.task;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * isUnsubscribed() turns true as soon as unsubscribe() is first called, even before run() has
 * started on the main thread.
 */
public abstract class RunOnceTask implements Subscription {

    private final AtomicBoolean started = new AtomicBoolean();

    @Override
    public final boolean isUnsubscribed() {
        return started.get();
    }

    @Override
    public final void unsubscribe() {

        // Runs only once, always on the main thread
        if (started.compareAndSet(false, true)) {

            boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();

            if (onMainThread) {
                run();
            } else {

                AndroidSchedulers.mainThread()
                    .createWorker()
                    .schedule(new Action0() {
                        @Override
                        public void call() {
                            RunOnceTask.this.run();
                        }
                    });
            }
        }
    }

    protected abstract void run();
}
