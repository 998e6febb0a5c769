/*
 * Keeps a callback, a long offset and an int size, and forwards them to
 * Dispatcher.forwardLongIndexSizeResult when a success notification arrives.
 */
package app.callback;

import app.event.Listeners;

public final class LongIndexSizeResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final long offset;
    public final int size;
    public LongIndexSizeResultForwarder(Receiver.Callback callback, long offset, int size) {
        this.callback = callback;
        this.offset = offset;
        this.size = size;
    }
    /**
     * The offset (long) precedes the size (int) in the forward call, matching constructor order,
     * with null appended. obj reaches only b_2.a.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        long offset = this.offset;
        int size = this.size;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardLongIndexSizeResult(callback, offset, size, null);
    }
}
