package app.event;

/**
 * A random-subreddit button was pressed; the search screen hides the keyboard.
 */
public class ClearListEvent {
}
