package app.event;

/**
 * Ads were initialized after consent.
 */
public class AdsInitializedEvent {
}
