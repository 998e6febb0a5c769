package app.event;

/**
 * The search history was cleared; result lists redraw from their entries.
 */
public class SearchFilterEvent {
}
