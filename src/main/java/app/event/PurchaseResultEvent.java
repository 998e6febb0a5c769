package app.event;

/**
 * Price of the ad-removal purchase, once the store query finishes; priceLoaded is false when it
 * failed.
 */
public class PurchaseResultEvent {
    public final String price;
    public final boolean priceLoaded;

    public PurchaseResultEvent(String price, boolean priceLoaded) {
        this.price = price;
        this.priceLoaded = priceLoaded;
    }
}
