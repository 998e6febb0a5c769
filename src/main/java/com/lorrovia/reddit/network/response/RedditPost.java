/*
 * Holds one post's data as a mutable bean: setters store fields and getters read them back, with
 * no validation, and lists and arrays are kept as the references passed in. The only logic is
 * media sizing. setMediaWidthAndHeight scales a source size to the screen width and caps the
 * height. getMediaHeight fills in a square, screen-width size lazily when either dimension is
 * still zero. Both paths share mediaWidth, mediaHeight and isFitSystem, so what getMediaWidth and
 * isFitSystem report depends on which of those ran first.
 */
package com.lorrovia.reddit.network.response;

import app.model.Award;

import android.content.res.Resources;

import app.common.AppConstants;

import com.lorrovia.reddit.network.response.searchresult.links.FlairRichtextItem;

import java.util.ArrayList;
import java.util.List;

public class RedditPost {
    private String id;
    private String name;
    private String permalink;
    private String postUrl;
    private String author;
    private long createdUtc;
    private String suggestedSort;
    private String selfText;
    private String selfTextHtml;
    private String flair;
    private List<FlairRichtextItem> richFlairLinks;
    private String downloadUrl;
    private int postType;
    private String subreddit;
    private String title;
    private String comments;
    private String upVotes;
    private Award[] awards;
    /**
     * Stored independently of awards; nothing here keeps it equal to the array's length.
     */
    private int totalAwards;
    private RedditCrossPost redditCrossPost;

    private String thumbnail;
    private ArrayList<String> previewUrls;
    private ArrayList<String> thumbnailHighRes;

    private String contentUrl;
    private ArrayList<ItemGallery> mediaGallery;
    /**
     * Zero in either dimension means no usable size; getMediaHeight and setMediaWidthAndHeight
     * both take that as the signal to fall back to a square at screen width.
     */
    private int mediaWidth = 0;
    private int mediaHeight = 0;
    /**
     * Only the fallback branches assign this, and always to true.
     */
    private boolean isFitSystem;

    private int myVote;
    private boolean stickied;
    private boolean saved;
    private boolean hidden;
    private boolean selfSubmitter;
    private boolean nsfw;
    private boolean spoiler;
    private boolean archived;

    /**
     * Starts the gallery as an empty list so getMediaGallery returns something iterable before any
     * setter runs; every other reference field starts null.
     */
    public RedditPost() {

        mediaGallery = new ArrayList<>();
    }

    public String getAuthor() {
        return author;
    }

    public Award[] getAwards() {
        return awards;
    }

    public String getComments() {
        return comments;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public long getCreatedUtc() {
        return createdUtc;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getFlair() {
        return flair;
    }

    public String getId() {
        return id;
    }

    public ArrayList<ItemGallery> getMediaGallery() {
        return mediaGallery;
    }

    /**
     * Applies the fallback lazily: if width or height is still zero, both become the screen width
     * in pixels and isFitSystem turns true, so a post with no size is shown square. This getter
     * writes state, so calling it changes what getMediaWidth returns; with nothing set,
     * getMediaWidth gives 0 until getMediaHeight has run once, and 1080 after it on a
     * 1080-pixel-wide screen.
     */
    public int getMediaHeight() {

        if (mediaWidth == 0 || mediaHeight == 0) {
            mediaWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            mediaHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
            isFitSystem = true;
        }

        return mediaHeight;
    }

    /**
     * Does not apply the zero-size fallback itself; see getMediaHeight.
     */
    public int getMediaWidth() {
        return mediaWidth;
    }

    public int getMyVote() {
        return myVote;
    }

    public String getName() {
        return name;
    }

    public String getPermalink() {
        return permalink;
    }

    public int getPostType() {
        return postType;
    }

    public String getPostUrl() {
        return postUrl;
    }

    public ArrayList<String> getPreviewUrls() {
        return previewUrls;
    }

    public RedditCrossPost getRedditCrossPost() {
        return redditCrossPost;
    }

    public List<FlairRichtextItem> getRichFlairLinks() {
        return richFlairLinks;
    }

    public String getSelfText() {
        return selfText;
    }

    public String getSelfTextHtml() {
        return selfTextHtml;
    }

    public String getSubreddit() {
        return subreddit;
    }

    public String getSuggestedSort() {
        return suggestedSort;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public ArrayList<String> getThumbnailHighRes() {
        return thumbnailHighRes;
    }

    public String getTitle() {
        return title;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    public String getUpVotes() {
        return upVotes;
    }

    public boolean isArchived() {
        return archived;
    }

    /**
     * Tells callers the stored size is the screen-width square rather than one scaled from the
     * media's own dimensions.
     */
    public boolean isFitSystem() {
        return isFitSystem;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isNsfw() {
        return nsfw;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isSelfSubmitter() {
        return selfSubmitter;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    public boolean isStickied() {
        return stickied;
    }

    public void setArchived(boolean archived) {
        this.archived = archived;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setAwards(Award[] awards) {
        this.awards = awards;
    }

    public void setComments(String comments) {
        this.comments = comments;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setCreatedUtc(long createdUtc) {
        this.createdUtc = createdUtc;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }

    public void setFlair(String flair) {
        this.flair = flair;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Replaces the list reference as given, so passing null undoes the empty list set in the
     * constructor.
     */
    public void setMediaGallery(ArrayList<ItemGallery> mediaGallery) {
        this.mediaGallery = mediaGallery;
    }

    /**
     * Sets the width alone, without scaling it to the screen or touching the height; a later
     * getMediaHeight still overwrites this width if the height is zero.
     */
    public void setMediaWidth(int mediaWidth) {
        this.mediaWidth = mediaWidth;
    }

    /**
     * The arguments are the media's own size; what is stored is a display size whose width is
     * always the screen width, replacing any earlier values.
     */
    public void setMediaWidthAndHeight(int mediaWidth, int mediaHeight) {
        // Without a usable size the media is shown square at screen width
        if (mediaHeight == 0 || mediaWidth == 0) {
            this.mediaWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
            this.mediaHeight = Resources.getSystem().getDisplayMetrics().widthPixels;
            this.isFitSystem = true;
        } else {
            // Height is the screen width times mediaWidth divided by mediaHeight, in integer
            // arithmetic with the division last so the remainder is dropped; media 1000 by 500 on
            // a 1080-pixel screen gives 1080 * 1000 / 500 = 2160.
            this.mediaHeight = Resources.getSystem().getDisplayMetrics().widthPixels * mediaWidth / mediaHeight;
            this.mediaWidth = Resources.getSystem().getDisplayMetrics().widthPixels;

            // The comparison uses the constant's own type, and only then is it cast to int; with
            // the 2160 above, the stored height becomes the truncated cap whenever the cap is
            // smaller.
            if (this.mediaHeight > AppConstants.HEADER_HEIGHT) {
                this.mediaHeight = (int) AppConstants.HEADER_HEIGHT;
            }
        }


    }

    public void setMyVote(int myVote) {
        this.myVote = myVote;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNsfw(boolean nsfw) {
        this.nsfw = nsfw;
    }

    public void setPermalink(String permalink) {
        this.permalink = permalink;
    }

    public void setPostType(int postType) {
        this.postType = postType;
    }

    public void setPostUrl(String postUrl) {
        this.postUrl = postUrl;
    }

    public void setPreviewUrls(ArrayList<String> previewUrls) {
        this.previewUrls = previewUrls;
    }

    public void setRedditCrossPost(RedditCrossPost redditCrossPost) {
        this.redditCrossPost = redditCrossPost;
    }

    public void setRichFlairLinks(List<FlairRichtextItem> richFlairLinks) {
        this.richFlairLinks = richFlairLinks;
    }

    public void setSaved(boolean saved) {
        this.saved = saved;
    }

    public void setSelfSubmitter(boolean selfSubmitter) {
        this.selfSubmitter = selfSubmitter;
    }

    public void setSelfText(String selfText) {
        this.selfText = selfText;
    }

    public void setSelfTextHtml(String selfTextHtml) {
        this.selfTextHtml = selfTextHtml;
    }

    public void setSpoiler(boolean spoiler) {
        this.spoiler = spoiler;
    }

    public void setStickied(boolean stickied) {
        this.stickied = stickied;
    }

    public void setSubreddit(String subreddit) {
        this.subreddit = subreddit;
    }

    public void setSuggestedSort(String suggestedSort) {
        this.suggestedSort = suggestedSort;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setThumbnailHighRes(ArrayList<String> thumbnailHighRes) {
        this.thumbnailHighRes = thumbnailHighRes;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAwards(int totalAwards) {
        this.totalAwards = totalAwards;
    }

    public void setUpVotes(String upVotes) {
        this.upVotes = upVotes;
    }
}
