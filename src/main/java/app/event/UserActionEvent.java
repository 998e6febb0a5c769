package app.event;

import android.os.Bundle;

/**
 * An analytics event to log: its name and parameters.
 */
public class UserActionEvent {
    private final String name;
    private final Bundle params;

    public UserActionEvent(String name, Bundle params) {
        this.name = name;
        this.params = params;
    }

    public String getName() {
        return name;
    }

    public Bundle getParams() {
        return params;
    }
}
