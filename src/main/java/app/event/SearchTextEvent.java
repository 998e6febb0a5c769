package app.event;

/**
 * The search text changed.
 */
public class SearchTextEvent {
}
