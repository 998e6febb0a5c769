/*
 * Binds a callback to a Source so that Dispatcher.forwardSourceResult can be called with both once
 * a listener reports success.
 */
package app.callback;

import app.event.Listeners;
import app.source.Source;

public final class SourceResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Source source;
    public SourceResultForwarder(Receiver.Callback callback, Source source) {
        this.callback = callback;
        this.source = source;
    }
    /**
     * The Source forwarded is the constructor's reference. obj goes only to b_2.a, and null is
     * passed in its place.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Source source = this.source;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardSourceResult(callback, source, null);
    }
}
