/*
 * Pairs a callback with one boolean flag and forwards both to Dispatcher.forwardFlagResult each
 * time onSuccess runs.
 */
package app.callback;

import app.event.Listeners;

public final class FlagResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final boolean flag;
    public FlagResultForwarder(Receiver.Callback callback, boolean flag) {
        this.callback = callback;
        this.flag = flag;
    }
    /**
     * The flag is read from a final field, so every firing forwards the same value. The trailing
     * argument is null.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        boolean flag = this.flag;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardFlagResult(callback, flag, null);
    }
}
