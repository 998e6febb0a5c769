package app.model;

/**
 * A new post as the submit form fills it in: subreddit, title, kind ("self", "image" or "link")
 * with its text or URL, flags and flair.
 */
public class PostSubmission {
    private String subreddit;
    private String title;
    private String kind;
    private String text;
    private String url;
    private String flairId;
    private String flairText;
    private boolean nsfw;
    private boolean spoiler;
    private boolean resubmit;
    // Replies to the post go to the author's inbox, as on the site.
    private boolean sendReplies = true;

    public String getSubreddit() {
        return subreddit;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getKind() {
        return kind;
    }

    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getFlairId() {
        return flairId;
    }

    public void setFlairId(String flairId) {
        this.flairId = flairId;
    }

    public String getFlairText() {
        return flairText;
    }

    public void setFlairText(String flairText) {
        this.flairText = flairText;
    }

    public boolean isNsfw() {
        return nsfw;
    }

    public void setNsfw(boolean nsfw) {
        this.nsfw = nsfw;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    public void setSpoiler(boolean spoiler) {
        this.spoiler = spoiler;
    }

    public boolean isResubmit() {
        return resubmit;
    }

    public boolean isSendReplies() {
        return sendReplies;
    }
}
