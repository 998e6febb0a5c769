package com.lorrovia.reddit.network.response;

import java.util.ArrayList;

/**
 * A page of a user's comments. The list is null until set; after and before are kept as given.
 */
public class RedditComments extends ResponseJson {
    private ArrayList<RedditComment> redditComments;
    private String before;
    private String after;

    public String getAfter() {
        return after;
    }

    public ArrayList<RedditComment> getRedditComments() {
        return redditComments;
    }

    public void setAfter(String after) {
        this.after = after;
    }

    public void setBefore(String before) {
        this.before = before;
    }

    public void setRedditComments(ArrayList<RedditComment> redditComments) {
        this.redditComments = redditComments;
    }
}
