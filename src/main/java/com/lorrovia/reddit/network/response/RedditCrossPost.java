package com.lorrovia.reddit.network.response;

/**
 * The parent post of a crosspost, as the parser fills it. postUrl is the full web address of the
 * parent's comments page.
 */
public class RedditCrossPost {
    private String author;
    private String subreddit;
    private String title;
    private String thumbnail;
    private String postUrl;

    public String getPostUrl() {
        return postUrl;
    }

    public String getSubreddit() {
        return subreddit;
    }

    public String getTitle() {
        return title;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
