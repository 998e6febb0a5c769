/*
 * Pairs a callback with an int index and forwards both to Dispatcher.forwardIndexResult when a
 * success notification arrives.
 */
package app.callback;

import app.event.Listeners;

public final class IndexResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int index;
    public IndexResultForwarder(Receiver.Callback callback, int index) {
        this.callback = callback;
        this.index = index;
    }
    /**
     * obj goes to b_2.a before the dispatcher call, so an exception there skips the forward. The
     * index passed is the constructor's value.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int index = this.index;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardIndexResult(callback, index, null);
    }
}
