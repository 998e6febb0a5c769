/*
 * Binds a callback, a Data value and a Key so that a later success becomes a
 * Dispatcher.forwardValueKeyResult call with those captured objects.
 */
package app.callback;

import app.event.Listeners;
import app.model.Data;
import app.source.Key;

public final class ValueKeyResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Data value;
    public final Key key;
    public ValueKeyResultForwarder(Receiver.Callback callback, Data value, Key key) {
        this.callback = callback;
        this.value = value;
        this.key = key;
    }
    /**
     * Data is passed before Key, matching the constructor, with null last. If b_2.a throws on obj,
     * neither object is forwarded.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Data value = this.value;
        Key key = this.key;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardValueKeyResult(callback, value, key, null);
    }
}
