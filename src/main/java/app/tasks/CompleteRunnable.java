/*
 * The executor-side half of CompleteListenerTask: it takes that object's lock and passes the
 * finished task to the listener's onComplete if the listener is still set.
 */
package app.tasks;

final class CompleteRunnable implements Runnable {

    final CompleteListenerTask owner;
    final PendingTask task;

    CompleteRunnable(CompleteListenerTask completeListenerTask, PendingTask task) {
        this.owner = completeListenerTask;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteListenerTask.getLock(owner)) {
            if (CompleteListenerTask.getListener(owner) != null) {
                CompleteListenerTask.getListener(owner).onComplete(task);
            }
        }
    }
}
