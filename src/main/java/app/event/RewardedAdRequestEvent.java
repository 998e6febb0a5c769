package app.event;

/**
 * Ask to show a rewarded ad.
 */
public class RewardedAdRequestEvent {
}
