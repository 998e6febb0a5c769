/*
 * Holds a callback, a boolean and an int fixed at construction, and replays all three into
 * Dispatcher.forwardBooleanIntResult each time a listener success is reported.
 */
package app.callback;

import app.event.Listeners;

public final class BooleanIntResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final int index;
    public final boolean flag;
    public BooleanIntResultForwarder(Receiver.Callback callback, boolean flag, int index) {
        this.callback = callback;
        this.flag = flag;
        this.index = index;
    }
    /**
     * The flag goes before the index in the forward call, while the constructor takes them the
     * other way round. The success value reaches only b_2.a.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        boolean flag = this.flag;
        int index = this.index;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardBooleanIntResult(callback, flag, index, null);
    }
}
