package app.event;

/**
 * The Buy Pro button was pressed; starts the ad-removal purchase.
 */
public class BuyProEvent {
}
