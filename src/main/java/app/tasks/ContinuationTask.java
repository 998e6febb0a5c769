/*
 * Links a continuation that returns a task into a result source. As a registrar, onComplete runs
 * the continuation on the executor. As a success, failure and cancel listener, it copies the
 * returned task's outcome into the same source, so the source ends up reflecting the inner task.
 */
package app.tasks;

import java.util.concurrent.Executor;

final class ContinuationTask implements
        SuccessListener,
        ListenerMarker,
        FailureListener,
        TaskListenerRegistrar {

    private final Executor executor;

    private final TaskContinuation continuation;

    private final TaskResultSource source;

    public ContinuationTask(Executor executor, TaskContinuation continuation, TaskResultSource source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    static TaskContinuation getContinuation(ContinuationTask t) {
        return t.continuation;
    }

    static TaskResultSource getSource(ContinuationTask t) {
        return t.source;
    }

    @Override
    public final void onSuccess(Object result) {
        source.setResult(result);
    }

    @Override
    public final void onComplete(PendingTask task) {
        ContinuationTaskRunnable runnable = new ContinuationTaskRunnable(this, task);
        executor.execute(runnable);
    }

    @Override
    public final void onCanceled() {
        source.setCancelled();
    }

    /**
     * Also called directly when the continuation returns null.
     */
    @Override
    public final void onFailure(java.lang.Exception e) {
        source.setException(e);
    }
}
