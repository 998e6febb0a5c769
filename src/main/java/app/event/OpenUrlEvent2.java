package app.event;

/**
 * Open a url; inApp lets the app handle it itself or in a custom tab instead of an outside
 * browser.
 */
public class OpenUrlEvent2 {
    private final String url;
    private final boolean inApp;

    public OpenUrlEvent2(String url, boolean inApp) {
        this.url = url;
        this.inApp = inApp;
    }

    public String getUrl() {
        return url;
    }

    public boolean isInApp() {
        return inApp;
    }
}
