package app.event;

/**
 * A page of the user screen was selected, by position.
 */
public class PageSelectedEvent {
    private final int position;

    public PageSelectedEvent(int position) {
        this.position = position;
    }
}
