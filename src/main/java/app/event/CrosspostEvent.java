package app.event;

/**
 * A post's links: the content url, the post url and the post id. The subscriber shares the url,
 * or offers the share-link sheet.
 */
public class CrosspostEvent {
    private final String url;
    private final String text;
    private final String label;

    public CrosspostEvent(String url, String text, String label) {
        this.url = url;
        this.text = text;
        this.label = label;
    }

    public String getUrl() {
        return url;
    }

    public String getText() {
        return text;
    }

    public String getLabel() {
        return label;
    }
}
