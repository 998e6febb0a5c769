package app.event;

import com.lorrovia.reddit.network.response.user.ResponseUserAbout;

/**
 * The user screen loaded the user's about data.
 */
public class UserAboutEvent {
    private final ResponseUserAbout userAbout;

    public UserAboutEvent(ResponseUserAbout userAbout) {
        this.userAbout = userAbout;
    }

    public ResponseUserAbout getUserAbout() {
        return userAbout;
    }
}
