/*
 * Captures a callback, an int index and two longs named startTime and endTime, and passes all of
 * them to Dispatcher.forwardIntRangeResult when a success event fires.
 */
package app.callback;

import app.event.Listeners;

public final class IntRangeResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int index;
    public final long startTime;
    public final long endTime;
    public IntRangeResultForwarder(Receiver.Callback callback, int index, long startTime, long endTime) {
        this.callback = callback;
        this.index = index;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * Order is callback, index, startTime, endTime, null. The two longs share a type, so swapping
     * them would compile silently. The success value is handed to b_2.a and then dropped.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int index = this.index;
        long startTime = this.startTime;
        long endTime = this.endTime;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardIntRangeResult(callback, index, startTime, endTime, null);
    }
}
