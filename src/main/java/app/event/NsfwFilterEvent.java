package app.event;

/**
 * Turn the account's NSFW filter on or off.
 */
public class NsfwFilterEvent {
    private final boolean enabled;

    public NsfwFilterEvent(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
