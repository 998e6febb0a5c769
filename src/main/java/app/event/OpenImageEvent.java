package app.event;

/**
 * A post's links: the content url, the post url and the post id. The subscriber opens the url, or
 * offers the open-link sheet.
 */
public class OpenImageEvent {
    private final String url;
    private final String text;
    private final String label;

    public OpenImageEvent(String url, String text, String label) {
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
