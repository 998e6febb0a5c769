/*
 * Wraps a callback alone. On success it calls b_2.a on the event value, then
 * Dispatcher.forwardSimpleResult with the callback and null.
 */
package app.callback;

import app.event.Listeners;

public final class SimpleResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public SimpleResultForwarder(Receiver.Callback callback) {
        this.callback = callback;
    }
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardSimpleResult(callback, null);
    }
}
