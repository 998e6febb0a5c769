package app.event;

/**
 * The reload header of search results was pressed; the search runs again without a subreddit
 * filter.
 */
public class ReloadEvent {
}
