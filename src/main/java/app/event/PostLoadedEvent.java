package app.event;

import com.lorrovia.reddit.network.response.RedditPost;

/**
 * The post of the details screen was loaded.
 */
public class PostLoadedEvent {
    private final RedditPost post;

    public PostLoadedEvent(RedditPost post) {
        this.post = post;
    }

    public RedditPost getPost() {
        return post;
    }
}
