/*
 * Pairs one post with its list of comments for a single response. Both fields are package-private,
 * filled through setters or directly from the same package, with nothing tying the two together.
 */
package com.lorrovia.reddit.network.response;

import app.model.Comment;

import java.util.ArrayList;

public class RedditPostComments extends ResponseJson {

    RedditPost redditPost;
    ArrayList<Comment> itemComments;

    public ArrayList<Comment> getItemComments() {
        return itemComments;
    }

    public RedditPost getRedditPost() {
        return redditPost;
    }

    public void setItemComments(ArrayList<Comment> itemComments) {
        this.itemComments = itemComments;
    }

    public void setRedditPost(RedditPost redditPost) {
        this.redditPost = redditPost;
    }
}
