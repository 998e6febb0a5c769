package app.event;

/**
 * Ask to delete a post, by its full name.
 */
public class DeletePostEvent {
    private final String postId;

    public DeletePostEvent(String postId) {
        this.postId = postId;
    }

    public String getPostId() {
        return postId;
    }
}
