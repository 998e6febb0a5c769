package app.event;

/**
 * Purchases or ads setup changed; the home screen rebuilds its ads and header.
 */
public class PurchaseUpdateEvent {
}
