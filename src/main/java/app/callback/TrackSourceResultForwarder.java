/*
 * Keeps a callback and a Source and hands them to Dispatcher.forwardTrackSourceResult once a
 * listener success arrives.
 */
package app.callback;

import app.event.Listeners;
import app.source.Source;

public final class TrackSourceResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Source source;
    public TrackSourceResultForwarder(Receiver.Callback callback, Source source) {
        this.callback = callback;
        this.source = source;
    }
    /**
     * b_2.a runs first on obj, so an exception there skips the forward. Otherwise the stored
     * Source and a trailing null are passed.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Source source = this.source;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardTrackSourceResult(callback, source, null);
    }
}
