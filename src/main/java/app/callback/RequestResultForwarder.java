/*
 * Stores a callback and a Request for a later call to Dispatcher.forwardRequestResult, made when
 * onSuccess runs.
 */
package app.callback;

import app.event.Listeners;
import app.media.Request;

public final class RequestResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Request request;
    public RequestResultForwarder(Receiver.Callback callback, Request request) {
        this.callback = callback;
        this.request = request;
    }
    /**
     * obj is given to b_2.a first, so an exception there stops the forward. Otherwise the stored
     * Request and a null go to the dispatcher.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Request request = this.request;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardRequestResult(callback, request, null);
    }
}
