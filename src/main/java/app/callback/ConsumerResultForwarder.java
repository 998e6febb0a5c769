/*
 * Keeps no state of its own: on success it hands obj to b_2.a, then calls
 * Dispatcher.forwardConsumerResult with null and the event's context.
 */
package app.callback;

import app.event.Context;
import app.event.Listeners;

public final class ConsumerResultForwarder implements Listeners.ContextListener {
    @Override public final void onSuccess(Object obj, Context context) {
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardConsumerResult(null, context);
    }
}
