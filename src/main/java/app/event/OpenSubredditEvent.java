package app.event;

/**
 * A search result was chosen; its name becomes the search text.
 */
public class OpenSubredditEvent {
    private final String name;

    public OpenSubredditEvent(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
