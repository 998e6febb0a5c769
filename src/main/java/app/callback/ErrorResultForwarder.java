/*
 * Keeps a callback and an Exception captured earlier. On a success notification it passes both to
 * Dispatcher.forwardErrorResult, with null as the final argument.
 */
package app.callback;

import app.event.Listeners;

public final class ErrorResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Exception error;
    public ErrorResultForwarder(Receiver.Callback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }
    /**
     * The error is fixed when the forwarder is built, so repeated notifications forward the same
     * Exception instance. Only b_2.a sees obj.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Exception error = this.error;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardErrorResult(callback, error, null);
    }
}
