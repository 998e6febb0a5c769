/*
 * Carries a callback, a Resource and a UriHandler captured together into
 * Dispatcher.forwardUriHandlerResult, called when a success notification fires.
 */
package app.callback;

import app.event.Listeners;
import app.media.Resource;
import app.selection.UriHandler;

public final class UriHandlerResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Resource uri;
    public final UriHandler handler;
    public UriHandlerResultForwarder(Receiver.Callback callback, Resource uri, UriHandler handler) {
        this.callback = callback;
        this.uri = uri;
        this.handler = handler;
    }
    /**
     * The Resource comes before the handler in the forward call, matching constructor order, and
     * null is appended. Both references are the constructor's, and obj reaches only b_2.a.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Resource uri = this.uri;
        UriHandler handler = this.handler;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardUriHandlerResult(callback, uri, handler, null);
    }
}
