/*
 * Binds a callback and one boolean so that a later success event becomes a
 * Dispatcher.forwardBooleanResult call with exactly those captured values.
 */
package app.callback;

import app.event.Listeners;

public final class BooleanResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final boolean flag;
    public BooleanResultForwarder(Receiver.Callback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }
    /**
     * If b_2.a throws, the forward call is never reached. The dispatcher gets null as its last
     * argument, not obj.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        boolean flag = this.flag;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardBooleanResult(callback, flag, null);
    }
}
