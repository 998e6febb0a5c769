/*
 * Pairs a callback with a String name and forwards both to Dispatcher.forwardStringResult each
 * time onSuccess is invoked.
 */
package app.callback;

import app.event.Listeners;

public final class StringResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final String name;
    public StringResultForwarder(Receiver.Callback callback, String name) {
        this.callback = callback;
        this.name = name;
    }
    /**
     * The name is read from a final field, so every call forwards the same String, followed by
     * null. If b_2.a throws, nothing is forwarded.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        String name = this.name;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardStringResult(callback, name, null);
    }
}
