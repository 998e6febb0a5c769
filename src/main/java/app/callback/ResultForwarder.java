/*
 * Wraps a callback alone. Each onSuccess passes obj to b_2.a, then calls Dispatcher.forwardResult
 * with that callback and null.
 */
package app.callback;

import app.event.Listeners;

public final class ResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public ResultForwarder(Receiver.Callback callback) {
        this.callback = callback;
    }
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardResult(callback, null);
    }
}
