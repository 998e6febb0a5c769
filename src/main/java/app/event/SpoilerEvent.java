package app.event;

/**
 * Toggle the spoiler mark of a post (option 24), by its full name.
 */
public class SpoilerEvent {
    private final String postId;

    public SpoilerEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
