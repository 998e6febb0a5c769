/*
 * A plain holder with no Gson annotations: other code fills each field through its setter, one
 * value at a time, and readers use the getters. Fields that are never set stay null, or 0 for
 * score and createdUtc.
 */
package com.lorrovia.reddit.network.response;

/**
 * One comment of a user's comment page, as the parser fills it. createdUtc is in seconds.
 */
public class RedditComment {
    /**
     * An int here, unlike Post, where the score is kept as text.
     */
    private int score;
    /**
     * A double, so a fractional seconds value such as 1690000000.5 keeps its fraction.
     */
    private double createdUtc;
    private String author;
    private String subreddit;
    private String linkTitle;
    private String body;
    private String bodyHtml;
    private String permalink;

    public String getAuthor() {
        return author;
    }

    public String getBodyHtml() {
        return bodyHtml;
    }

    public double getCreatedUtc() {
        return createdUtc;
    }

    public String getLinkTitle() {
        return linkTitle;
    }

    public String getPermalink() {
        return permalink;
    }

    public int getScore() {
        return score;
    }

    public String getSubreddit() {
        return subreddit;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setBodyHtml(String bodyHtml) {
        this.bodyHtml = bodyHtml;
    }

    public void setCreatedUtc(double createdUtc) {
        this.createdUtc = createdUtc;
    }

    public void setLinkTitle(String linkTitle) {
        this.linkTitle = linkTitle;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }
}
