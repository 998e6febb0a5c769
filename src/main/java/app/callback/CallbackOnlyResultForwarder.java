/*
 * Wraps only a callback. On success it passes the event value to b_2.a, then calls
 * Dispatcher.forwardCallbackOnlyResult with that callback and null.
 */
package app.callback;

import app.event.Listeners;

public final class CallbackOnlyResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public CallbackOnlyResultForwarder(Receiver.Callback callback) {
        this.callback = callback;
    }
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardCallbackOnlyResult(callback, null);
    }
}
