package app.event;

/**
 * Apply a content flair to a post (option 13), by its full name.
 */
public class ContentFlagEvent {
    private final String postId;

    public ContentFlagEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
