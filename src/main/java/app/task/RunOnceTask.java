package app.task;

import B6.f_2;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * a() turns true as soon as b() is first called, even before run() has started on the main thread.
 */
public abstract class RunOnceTask implements f_2 {

    private final AtomicBoolean started = new AtomicBoolean();

    @Override
    public final boolean a() {
        return started.get();
    }

    @Override
    public final void b() {

        // Runs only once, always on the main thread
        if (started.compareAndSet(false, true)) {

            boolean onMainThread = Looper.myLooper() == Looper.getMainLooper();

            if (onMainThread) {
                run();
            } else {

                E6.a_2.a()
                    .a()
                    .d(new G6.a_2() {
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
