/*
 * Runs on the registrar's executor and calls onCanceled on its listener while holding the
 * registrar's lock, skipping the call if the listener is null.
 */
package app.tasks;

final class CancelRunnable implements Runnable {

    final CancellationListenerTask task;

    CancelRunnable(CancellationListenerTask task) {
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CancellationListenerTask.getLock(task)) {
            if (CancellationListenerTask.getListener(task) != null) {
                CancellationListenerTask.getListener(task).onCanceled();
            }
        }
    }
}
