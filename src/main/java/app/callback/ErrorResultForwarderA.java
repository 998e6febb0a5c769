/*
 * Stores a callback and an Exception and relays them to Dispatcher.forwardErrorResultA once
 * onSuccess is invoked, after b_2.a has taken the event value.
 */
package app.callback;

import app.event.Listeners;

public final class ErrorResultForwarderA implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Exception error;
    public ErrorResultForwarderA(Receiver.Callback callback, Exception error) {
        this.callback = callback;
        this.error = error;
    }
    /**
     * Both values come from final fields, so this call always forwards what the constructor
     * received, followed by null.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Exception error = this.error;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardErrorResultA(callback, error, null);
    }
}
