/*
 * Captures a callback, a String name and a start and end time, and replays them into
 * Dispatcher.forwardStringTimedResult when a success notification fires.
 */
package app.callback;

import app.event.Listeners;

public final class StringTimedResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final String name;
    public final long startTime;
    public final long endTime;
    public StringTimedResultForwarder(Receiver.Callback callback, String name, long startTime, long endTime) {
        this.callback = callback;
        this.name = name;
        this.startTime = startTime;
        this.endTime = endTime;
    }
    /**
     * Arguments go as callback, name, startTime, endTime, then null, the same order as the
     * constructor. The two longs share a type, so a swap would compile without warning. obj
     * reaches only b_2.a.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        String name = this.name;
        long startTime = this.startTime;
        long endTime = this.endTime;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardStringTimedResult(callback, name, startTime, endTime, null);
    }
}
