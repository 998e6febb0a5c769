package app.event;

/**
 * Scroll direction of a list or detail view: scrolling up shows the floating action buttons,
 * scrolling down hides them.
 */
public class ArchiveStateEvent {
    private boolean visible;

    public void setScrollingUp(boolean scrollingUp) {
        this.visible = scrollingUp;
    }

    public boolean isVisible() {
        return visible;
    }
}
