/*
 * Binds a callback, an Item and an int index so that a later success becomes a
 * Dispatcher.forwardItemIndexResult call with those captured values.
 */
package app.callback;

import app.event.Listeners;
import app.model.Item;

public final class ItemIndexResultForwarder implements Listeners.Listener {
    public final Receiver.Callback callback;
    public final Item item;
    public final int index;
    public ItemIndexResultForwarder(Receiver.Callback callback, Item item, int index) {
        this.callback = callback;
        this.item = item;
        this.index = index;
    }
    /**
     * The Item reference is the one given at construction, so any change made to that object
     * before this fires is what gets forwarded. Null follows the index.
     */
    @Override public final void onSuccess(Object obj) {
        Receiver.Callback callback = this.callback;
        Item item = this.item;
        int index = this.index;
        android.support.v4.media.session.b_2.a(obj);
        Dispatcher.forwardItemIndexResult(callback, item, index, null);
    }
}
