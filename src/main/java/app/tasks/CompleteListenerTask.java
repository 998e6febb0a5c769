/*
 * Forwards every completion, whatever its outcome, to a TaskCallable on the given executor by
 * posting a CompleteRunnable.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class CompleteListenerTask implements TaskListenerRegistrar {

    private final Object lock = new Object();

    private final Executor executor;

    private TaskCallable listener;

    public CompleteListenerTask(Executor executor, TaskCallable listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static TaskCallable getListener(CompleteListenerTask t) {
        return t.listener;
    }

    static Object getLock(CompleteListenerTask t) {
        return t.lock;
    }

    @Override
    public final void onComplete(PendingTask task) {
        // A missing listener skips scheduling; the runnable repeats the check under the same lock
        // before calling the listener.
        synchronized (lock) {
            if (listener == null) {
                return;
            }
        }
        CompleteRunnable runnable = new CompleteRunnable(this, task);
        executor.execute(runnable);
    }
}
