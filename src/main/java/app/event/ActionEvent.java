package app.event;

/**
 * Account or login state changed; the flag asks the screens to restart or prompt. Subscribers
 * read it under several names.
 */
public class ActionEvent {
    private final boolean value;

    public ActionEvent(boolean value) {
        this.value = value;
    }

    public boolean getValue() {
        return value;
    }

    public boolean isChanged() {
        return value;
    }

    public boolean isLoggedIn() {
        return value;
    }

    public boolean shouldRestart() {
        return value;
    }
}
