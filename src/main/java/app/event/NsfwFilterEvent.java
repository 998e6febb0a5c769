package app.event;

/**
 * A random subreddit was asked for; true asks for a random NSFW one.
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
