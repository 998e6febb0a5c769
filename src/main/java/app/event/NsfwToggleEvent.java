package app.event;

/**
 * A search request started or ended; the flag shows or hides the toolbar progress.
 */
public class NsfwToggleEvent {
    private final boolean value;

    public NsfwToggleEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }
}
