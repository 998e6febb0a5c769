/*
 * Stores a callback and a Request for a later call to Dispatcher.forwardRequestListResult, which
 * is made from onSuccess after b_2.a receives the event value.
 */
package app.callback;

import app.event.Listeners;
import app.media.Request;

public final class RequestListResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Request request;
    public RequestListResultForwarder(Receiver.Callback callback, Request request) {
        this.callback = callback;
        this.request = request;
    }
    /**
     * The Request forwarded is the constructor's reference and is fixed for the life of this
     * forwarder. The trailing argument is null.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Request request = this.request;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardRequestListResult(callback, request, null);
    }
}
