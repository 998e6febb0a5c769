package app.event;

/**
 * The search text was submitted; the subreddit search restarts from the first page.
 */
public class RandomSubredditEvent {
}
