package app.event;

/**
 * The comment sort of the details screen changed.
 */
public class SortChangedEvent {
    private final String sort;

    public SortChangedEvent(String sort) {
        this.sort = sort;
    }

    public String getSort() {
        return sort;
    }
}
