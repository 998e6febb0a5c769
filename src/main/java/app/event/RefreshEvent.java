package app.event;

/**
 * The sort changed; lists and threads reload from the start.
 */
public class RefreshEvent {
}
