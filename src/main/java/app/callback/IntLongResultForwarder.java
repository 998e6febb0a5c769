/*
 * Keeps a callback, an int index and a long time, and forwards all three to
 * Dispatcher.forwardIntLongResult when a listener reports success.
 */
package app.callback;

import app.event.Listeners;

public final class IntLongResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int index;
    public final long time;
    public IntLongResultForwarder(Receiver.Callback callback, int index, long time) {
        this.callback = callback;
        this.index = index;
        this.time = time;
    }
    /**
     * Argument order is callback, index, time, then null. That matches the constructor order, so a
     * swap at either place would mismatch the int and long.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int index = this.index;
        long time = this.time;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardIntLongResult(callback, index, time, null);
    }
}
