/*
 * Reacts only to cancelled tasks. onComplete checks under the lock that a listener exists, then
 * posts a CancelRunnable to the executor, which checks again and calls onCanceled.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CancellationListenerTask implements TaskListenerRegistrar {

    private final Object lock = new Object();

    private final Executor executor;

    private FailureListener listener;

    public CancellationListenerTask(Executor executor, FailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static FailureListener getListener(CancellationListenerTask t) {
        return t.listener;
    }

    static Object getLock(CancellationListenerTask t) {
        return t.lock;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // Finished tasks that were not cancelled are ignored.
        if (task.isCanceled()) {
            synchronized (lock) {
                if (listener == null) {
                    return;
                }
            }
            // The call is not made under the lock here; the runnable takes the lock itself.
            CancelRunnable runnable = new CancelRunnable(this);
            executor.execute(runnable);
        }
    }
}
