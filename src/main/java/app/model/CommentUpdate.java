package app.model;

import com.lorrovia.reddit.network.response.RedditPost;

/**
 * A change made to a post or comment (vote, save, hide, delete, flags) that other screens apply to
 * their rows. The id is the item's name for posts and its id for comments.
 */
public class CommentUpdate {
    private String id;
    private int vote;
    private boolean saved;
    private boolean hidden;
    private boolean deleted;
    private boolean spoiler;
    private boolean nsfw;

    /** Takes the post's name and its current vote, saved, hidden, spoiler and NSFW state. */
    public void setPost(RedditPost post) {
        this.id = post.getName();
        this.vote = post.getMyVote();
        this.saved = post.isSaved();
        this.hidden = post.isHidden();
        this.spoiler = post.isSpoiler();
        this.nsfw = post.isNsfw();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.id = name;
    }

    /** 1 up, -1 down, 0 none. */
    public int getVote() {
        return vote;
    }

    public int getLikeStatus() {
        return vote;
    }

    public void setVote(int vote) {
        this.vote = vote;
    }

    public boolean isSaved() {
        return saved;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public boolean isHidden() {
        return hidden;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public boolean isRemoved() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    public boolean isNsfw() {
        return nsfw;
    }
}
