package app.event;

/**
 * Ask to report a post (option 12), by its full name.
 */
public class ReportEvent {
    private final String postId;

    public ReportEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
