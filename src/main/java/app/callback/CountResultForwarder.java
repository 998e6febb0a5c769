/*
 * Holds a callback and an int count fixed at construction, and passes both to
 * Dispatcher.forwardCountResult whenever onSuccess fires.
 */
package app.callback;

import app.event.Listeners;

public final class CountResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int count;
    public CountResultForwarder(Receiver.Callback callback, int count) {
        this.callback = callback;
        this.count = count;
    }
    /**
     * Every firing reuses the same count. obj is consumed by b_2.a, and null takes its place in
     * the forward call.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int count = this.count;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardCountResult(callback, count, null);
    }
}
