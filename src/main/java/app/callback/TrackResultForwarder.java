/*
 * Holds a callback and a Track and relays both to Dispatcher.forwardTrackResult when onSuccess is
 * triggered.
 */
package app.callback;

import app.event.Listeners;
import app.model.Track;

public final class TrackResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Track track;
    public TrackResultForwarder(Receiver.Callback callback, Track track) {
        this.callback = callback;
        this.track = track;
    }
    /**
     * The Track reference is fixed at construction and forwarded unchanged on each call. The
     * success value goes only to b_2.a.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Track track = this.track;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardTrackResult(callback, track, null);
    }
}
