/*
 * Captures a callback, a String name and two long times, and forwards them to
 * Dispatcher.forwardStringTimedSpanResult when a listener success arrives.
 */
package app.callback;

import app.event.Listeners;

public final class StringTimedSpanResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final String name;
    public final long startTime;
    public final long endTime;
    public StringTimedSpanResultForwarder(Receiver.Callback callback, String name, long startTime, long endTime) {
        this.callback = callback;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * The values forwarded are the ones frozen at construction, in constructor order, with null
     * last. startTime and endTime share a type, so swapping them would not be caught. An exception
     * from b_2.a prevents the dispatcher call.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        String name = this.name;
        long startTime = this.startTime;
        long endTime = this.endTime;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardStringTimedSpanResult(callback, name, startTime, endTime, null);
    }
}
