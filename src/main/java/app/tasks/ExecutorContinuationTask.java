/*
 * Registers a value-returning continuation. When the task completes, it schedules a TaskRunnable
 * on the executor, which applies the continuation and sets the source's result. Unlike
 * ContinuationTask, it does not listen to a returned task.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ExecutorContinuationTask implements TaskListenerRegistrar {

    private final Executor executor;

    private final TaskContinuation continuation;

    private final TaskResultSource source;

    public ExecutorContinuationTask(Executor executor, TaskContinuation continuation, TaskResultSource source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    static TaskContinuation getContinuation(ExecutorContinuationTask t) {
        return t.continuation;
    }

    static TaskResultSource getSource(ExecutorContinuationTask t) {
        return t.source;
    }

    @Override
    public final void onComplete(PendingTask task) {
        TaskRunnable runnable = new TaskRunnable(this, task);
        executor.execute(runnable);
    }
}
