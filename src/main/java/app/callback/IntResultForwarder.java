/*
 * Pairs a callback with an int and forwards both to Dispatcher.forwardIntResult whenever onSuccess
 * is called.
 */
package app.callback;

import app.event.Listeners;

public final class IntResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int index;
    public IntResultForwarder(Receiver.Callback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    /**
     * Each call forwards the same stored int. obj is consumed by b_2.a, and null fills the final
     * slot.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int index = this.index;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardIntResult(callback, index, null);
    }
}
