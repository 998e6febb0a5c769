package app.event;

/**
 * The answer to a runtime permission request, with the request code it was asked under.
 */
public class PermissionResultEvent {
    private final int requestCode;
    private final boolean granted;

    public PermissionResultEvent(int requestCode, boolean granted) {
        this.requestCode = requestCode;
        this.granted = granted;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public boolean isGranted() {
        return granted;
    }
}
