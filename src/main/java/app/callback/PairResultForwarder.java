/*
 * Holds a callback, an Entry and a Request, and passes them to Dispatcher.forwardPairResult once a
 * listener success is reported.
 */
package app.callback;

import app.event.Listeners;
import app.media.Entry;
import app.media.Request;

public final class PairResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Entry first;
    public final Request second;
    public PairResultForwarder(Receiver.Callback callback, Entry first, Request second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }
    /**
     * Entry and Request keep the constructor's order in the forward call, and null is added last.
     * An exception from b_2.a means neither stored object reaches the dispatcher.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Entry first = this.first;
        Request second = this.second;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardPairResult(callback, first, second, null);
    }
}
