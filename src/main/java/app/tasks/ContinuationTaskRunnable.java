/*
 * Applies the continuation to the finished task and expects a PendingTask back. On error it
 * settles the source at once; otherwise it waits on the returned task.
 */
package app.tasks;

final class ContinuationTaskRunnable implements Runnable {

    final ContinuationTask continuationTask;

    final PendingTask task;

    ContinuationTaskRunnable(ContinuationTask continuationTask, PendingTask task) {
        this.continuationTask = continuationTask;
        this.task = task;
    }

    @Override
    public final void run() {
        PendingTask result;
        try {
            // A result that is not a PendingTask throws ClassCastException here, and the generic
            // catch puts that exception into the source.
            result = (PendingTask) ContinuationTask.getContinuation(continuationTask).apply(task);
        } catch (TaskException e) {
            // A TaskException is unwrapped so the source gets its cause when that cause is an
            // Exception; otherwise, such as with no cause or an Error cause, the wrapper itself is
            // set.
            if (e.getCause() instanceof Exception) {
                ContinuationTask.getSource(continuationTask).setException((Exception) e.getCause());
            } else {
                ContinuationTask.getSource(continuationTask).setException(e);
            }
            return;
        } catch (Exception e) {
            ContinuationTask.getSource(continuationTask).setException(e);
            return;
        }

        if (result == null) {
            continuationTask.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }

        // DIRECT listeners relay the returned task's result, failure and cancellation into the
        // same source.
        result.addOnSuccessListener(ListenerExecutors.DIRECT, continuationTask);
        result.addOnFailureListener(ListenerExecutors.DIRECT, continuationTask);
        result.addOnCanceledListener(ListenerExecutors.DIRECT, continuationTask);
    }
}
