/*
 * Holds a callback and two ints captured together, and replays them to
 * Dispatcher.forwardIntPairResult once onSuccess is triggered.
 */
package app.callback;

import app.event.Listeners;

public final class IntPairResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int first;
    public final int second;
    public IntPairResultForwarder(Receiver.Callback callback, int first, int second) {
        this.callback = callback;
        this.first = first;
        this.second = second;
    }
    /**
     * first and second keep their constructor order in the forward call. Both are ints, so
     * swapping them would still compile. obj goes only to b_2.a.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        int first = this.first;
        int second = this.second;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardIntPairResult(callback, first, second, null);
    }
}
