package app.event;

/**
 * Copy a text to the clipboard.
 */
public class CopyTextEvent {
    private final String text;

    public CopyTextEvent(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
