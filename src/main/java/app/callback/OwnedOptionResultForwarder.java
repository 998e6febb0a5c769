/*
 * Carries a Dispatcher instance and an Options value into the static
 * Dispatcher.forwardOwnedOptionResult, which runs with the event's context when a context-aware
 * success fires.
 */
package app.callback;

import app.event.Context;
import app.event.Listeners;
import app.model.Options;

public final class OwnedOptionResultForwarder implements Listeners.ContextListener {
    public final Dispatcher owner;
    public final Options option;
    public OwnedOptionResultForwarder(Dispatcher owner, Options option) {
        this.owner = owner;
        this.option = option;
    }
    /**
     * The owner is passed as an ordinary first argument to a static method. The null sits just
     * before the context argument.
     */
    @Override public final void onSuccess(Object obj, Context context) {
        Dispatcher owner = this.owner;
        Options option = this.option;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardOwnedOptionResult(owner, option, null, context);
    }
}
