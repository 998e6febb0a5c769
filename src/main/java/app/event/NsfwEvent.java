package app.event;

/**
 * Toggle the NSFW mark of a post (option 23), by its full name.
 */
public class NsfwEvent {
    private final String postId;

    public NsfwEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
