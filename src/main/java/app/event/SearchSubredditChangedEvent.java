package app.event;

/**
 * The search sort or subreddit changed; post search restarts.
 */
public class SearchSubredditChangedEvent {
    private final boolean changed;

    public SearchSubredditChangedEvent(boolean changed) {
        this.changed = changed;
    }
}
