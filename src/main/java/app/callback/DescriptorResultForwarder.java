/*
 * Carries a callback and a Descriptor from the call site to Dispatcher.forwardDescriptorResult,
 * which runs only once a listener reports success.
 */
package app.callback;

import app.descriptor.Descriptor;
import app.event.Listeners;

public final class DescriptorResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Descriptor descriptor;
    public DescriptorResultForwarder(Receiver.Callback callback, Descriptor descriptor) {
        this.callback = callback;
        this.descriptor = descriptor;
    }
    /**
     * The descriptor forwarded is the reference given to the constructor. The success value is not
     * forwarded, and an exception from b_2.a stops the forward.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Descriptor descriptor = this.descriptor;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardDescriptorResult(callback, descriptor, null);
    }
}
