package app.event;

/**
 * Show a message in a dialog (spoiler text).
 */
public class ShowMessageEvent {
    private final String message;

    public ShowMessageEvent(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
