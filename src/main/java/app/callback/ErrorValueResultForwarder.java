/*
 * Captures a callback and an Exception so that Dispatcher.forwardErrorValueResult can be called
 * with them later, when a listener success arrives.
 */
package app.callback;

import app.event.Listeners;

public final class ErrorValueResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Exception error;
    public ErrorValueResultForwarder(Receiver.Callback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }
    /**
     * obj is passed to b_2.a only. The forward call receives the stored error and null, in that
     * order, after the callback.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Exception error = this.error;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardErrorValueResult(callback, error, null);
    }
}
