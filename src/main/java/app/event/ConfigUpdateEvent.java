package app.event;

/**
 * Remote config fetch finished; the flag tells whether new values were activated.
 */
public class ConfigUpdateEvent {
    private final boolean updated;

    public ConfigUpdateEvent(boolean updated) {
        this.updated = updated;
    }

    public boolean isUpdated() {
        return updated;
    }
}
