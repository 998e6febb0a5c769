package app.event;

/**
 * Share a text (usually a url) through the system share sheet.
 */
public class OpenUrlEvent {
    private final String text;

    public OpenUrlEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
