/*
 * Holds one page of posts along with the before and after strings returned with it. The list and
 * both strings are stored as given, so a null list comes back unchanged from the getter.
 */
package com.lorrovia.reddit.network.response;

import java.util.ArrayList;

public class RedditPosts extends ResponseJson {
    private ArrayList<RedditPost> redditPosts;
    private String before;
    private String after;

    public String getAfter() {
        return after;
    }

    public String getBefore() {
        return before;
    }

    public ArrayList<RedditPost> getRedditPosts() {
        return redditPosts;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public void setRedditPosts(ArrayList<RedditPost> redditPosts) {
        this.redditPosts = redditPosts;
    }
}
