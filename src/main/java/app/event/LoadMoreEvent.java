package app.event;

/**
 * A list's retry button was pressed; the home screen switches to the Popular tab.
 */
public class LoadMoreEvent {
}
