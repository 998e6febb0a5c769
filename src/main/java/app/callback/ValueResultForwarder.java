/*
 * Pairs a callback with a Value and forwards both to Dispatcher.forwardValueResult whenever
 * onSuccess runs.
 */
package app.callback;

import app.event.Listeners;
import app.model.Value;

public final class ValueResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Value value;
    public ValueResultForwarder(Receiver.Callback callback, Value value) {
        this.callback = callback;
        this.value = value;
    }
    /**
     * The Value forwarded is the constructor's reference. The success value itself is consumed by
     * b_2.a, and null takes its place.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Value value = this.value;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardValueResult(callback, value, null);
    }
}
