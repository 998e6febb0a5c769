/*
 * Runs a value-returning continuation for ExecutorContinuationTask and settles its source with the
 * value, the exception or a cancellation.
 */
package app.tasks;

final class TaskRunnable implements Runnable {

    final ExecutorContinuationTask task;
    final PendingTask continuation;

    TaskRunnable(ExecutorContinuationTask task, PendingTask continuation) {
        this.task = task;
        this.continuation = continuation;
    }

    @Override
    public final void run() {
        // A cancelled task cancels the source without calling the continuation, so the
        // continuation only ever sees tasks that were not cancelled.
        if (continuation.isCanceled()) {
            ExecutorContinuationTask.getSource(task).setCancelled();
            return;
        }
        Object result;
        try {
            result = ExecutorContinuationTask.getContinuation(task).apply(continuation);
        } catch (TaskException e) {
            // An Exception cause replaces the TaskException; any other cause leaves the wrapper
            // itself as the failure.
            if (e.getCause() instanceof Exception) {
                ExecutorContinuationTask.getSource(task).setException((Exception) e.getCause());
            } else {
                ExecutorContinuationTask.getSource(task).setException(e);
            }
            return;
        } catch (Exception e) {
            ExecutorContinuationTask.getSource(task).setException(e);
            return;
        }
        // Whatever the continuation returns, null included, becomes the result.
        ExecutorContinuationTask.getSource(task).setResult(result);
    }
}
