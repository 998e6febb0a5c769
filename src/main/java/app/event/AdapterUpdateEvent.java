package app.event;

/**
 * The post layout setting changed; lists redraw their items.
 */
public class AdapterUpdateEvent {
    private final int viewType;

    public AdapterUpdateEvent(int viewType) {
        this.viewType = viewType;
    }
}
