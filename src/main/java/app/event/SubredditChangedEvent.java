package app.event;

/**
 * A tab was reselected; the list of that type or subreddit scrolls to the top. A listType of -1
 * matches by name only.
 */
public class SubredditChangedEvent {
    private final int listType;
    private final String subredditName;

    public SubredditChangedEvent(int listType, String subredditName) {
        this.listType = listType;
        this.subredditName = subredditName;
    }

    public int getListType() {
        return listType;
    }

    public String getSubredditName() {
        return subredditName;
    }
}
