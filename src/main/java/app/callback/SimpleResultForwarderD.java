/*
 * Keeps a single callback and, whenever onSuccess fires, hands obj to b_2.a and then calls
 * Dispatcher.forwardSimpleResultD with the callback and null.
 */
package app.callback;

import app.event.Listeners;

public final class SimpleResultForwarderD implements Listeners.Listener {
    public final Receiver.Callback callback;
    public SimpleResultForwarderD(Receiver.Callback callback) {
        this.callback = callback;
    }
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardSimpleResultD(callback, null);
    }
}
