package app.model;

/**
 * The subreddit a post search is narrowed to, shown as the list's header row.
 */
public class SearchQuery {
    private final String name;

    public SearchQuery(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
