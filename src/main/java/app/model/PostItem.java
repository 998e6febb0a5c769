/*
 * Wraps one of six kinds of list content in a single row object. Each constructor stores its
 * argument and fixes the type code, so an adapter can switch on getType and read only the matching
 * getter, while the other content fields stay null. Only the post can be replaced after
 * construction.
 */
package app.model;

import app.data.ListItem;

import com.lorrovia.reddit.network.response.RedditComment;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.messages.ChildrenItem;

/**
 * One row of a post list. The type says which content it holds: 100 post, 200 comment, 300
 * message, 400 saved entry, 500 search header, 600 ad.
 */
public class PostItem {
    /**
     * Set once by the constructor. It decides which of the six content fields below holds the
     * row's content.
     */
    private final int type;
    private RedditPost post;
    private RedditComment comment;
    private ChildrenItem message;
    private ListItem listItem;
    private SearchQuery filter;
    private AdSettings adSettings;

    public PostItem(RedditPost post) {
        this.type = 100;
        this.post = post;
    }

    public PostItem(RedditComment comment) {
        this.type = 200;
        this.comment = comment;
    }

    public PostItem(ChildrenItem message) {
        this.type = 300;
        this.message = message;
    }

    public PostItem(ListItem listItem) {
        this.type = 400;
        this.listItem = listItem;
    }

    public PostItem(SearchQuery filter) {
        this.type = 500;
        this.filter = filter;
    }

    public PostItem(AdSettings adSettings) {
        this.type = 600;
        this.adSettings = adSettings;
    }

    public int getType() {
        return type;
    }

    /**
     * Returns the type code unchanged, e.g. 300 for a row built from a message.
     */
    public int getLoadState() {
        return type;
    }

    public RedditPost getPost() {
        return post;
    }

    /**
     * Replaces the post without changing the type code the constructor set.
     */
    public void setPost(RedditPost post) {
        this.post = post;
    }

    public RedditComment getComment() {
        return comment;
    }

    public ChildrenItem getMessage() {
        return message;
    }

    public ListItem getListItem() {
        return listItem;
    }

    public SearchQuery getFilter() {
        return filter;
    }

    public AdSettings getAdSettings() {
        return adSettings;
    }
}
