/*
 * Captures a callback, an index and a start and end time, then forwards them to
 * Dispatcher.forwardIntRangeTimedResult when a listener success arrives.
 */
package app.callback;

import app.event.Listeners;

public final class IntRangeTimedResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int index;
    public final long startTime;
    public final long endTime;
    public IntRangeTimedResultForwarder(Receiver.Callback callback, int index, long startTime, long endTime) {
        this.callback = callback;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * The values forwarded are the ones frozen at construction, in constructor order, with null
     * last. If b_2.a throws, the dispatcher is not called. startTime and endTime share a type, so
     * a swap would not be caught.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int index = this.index;
        long startTime = this.startTime;
        long endTime = this.endTime;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardIntRangeTimedResult(callback, index, startTime, endTime, null);
    }
}
