/*
 * Gson fills each field from the JSON key named in its @SerializedName, and the class offers
 * getters only, so a parsed Post is read as it was received. Media and Oembed describe a video,
 * and Preview holds an array of Image, each pairing a full-size Source with its resolutions and
 * Variants from the postvarient package. A crosspost carries its parent posts as further Post
 * objects under the same mapping. A key missing from the JSON leaves an object field null and a
 * primitive field at false or 0.
 */
package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.postvarient.Source;
import com.lorrovia.reddit.network.response.postvarient.Variants;
import com.lorrovia.reddit.network.response.searchresult.links.FlairRichtextItem;

import java.util.List;

/**
 * One post ("t3" data) as the site sends it in listings and on the comments page. score and
 * num_comments are kept as text; likes is null when the user has not voted.
 */
public class Post {

    @SerializedName("name")
    private String name;

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    /**
     * Flair as rich-text parts; flair holds the plain-text form from a separate key, and either
     * may be null.
     */
    @SerializedName("link_flair_richtext")
    private List<FlairRichtextItem> linkFlairRichtext;

    @SerializedName("link_flair_text")
    private String flair;

    @SerializedName("selftext")
    private String selfText;

    /**
     * The HTML rendering of selfText under its own key; Gson fills the two independently.
     */
    @SerializedName("selftext_html")
    private String selfTextHtml;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("media")
    private Media media;

    @SerializedName("preview")
    private Preview preview;

    @SerializedName("author")
    private String author;

    @SerializedName("subreddit")
    private String subreddit;

    /**
     * Gson reads a JSON number into a String field as its text, so a score of 42 arrives as "42"
     * and must be parsed before any arithmetic.
     */
    @SerializedName("score")
    private String score;

    @SerializedName("num_comments")
    private String comments;

    @SerializedName("suggested_sort")
    private String suggestedSort;

    /**
     * Boxed so that a JSON null stays null; unboxing the result of getLikes() into a boolean when
     * it is null throws NullPointerException.
     */
    @SerializedName("likes")
    private Boolean likes;

    /**
     * This and the flags below are primitives, so a missing key reads as false and cannot be told
     * apart from an explicit false.
     */
    @SerializedName("saved")
    private boolean saved;

    @SerializedName("stickied")
    private boolean stickied;

    @SerializedName("spoiler")
    private boolean spoiler;

    @SerializedName("over_18")
    private boolean over18;

    @SerializedName("hidden")
    private boolean hidden;

    @SerializedName("archived")
    private boolean archived;

    @SerializedName("permalink")
    private String permalink;

    @SerializedName("url")
    private String url;

    /**
     * A primitive long, so a missing key reads as 0 rather than null.
     */
    @SerializedName("created_utc")
    private long created;

    @SerializedName("total_awards_received")
    private int totalAwards;

    @SerializedName("is_self")
    private boolean isSelf;

    @SerializedName("is_gallery")
    private boolean isGallery;

    /**
     * Gson parses each parent as a full Post with this same mapping; the array is null, not empty,
     * when the key is absent.
     */
    @SerializedName("crosspost_parent_list")
    private Post[] crossPostList;

    public String getAuthor() {
        return author;
    }

    public String getComments() {
        return comments;
    }

    public long getCreated() {
        return created;
    }

    /**
     * Returns the parsed array itself, so writes into it change this post.
     */
    public Post[] getCrossPostList() {
        return crossPostList;
    }

    public String getFlair() {
        return flair;
    }

    public String getId() {
        return id;
    }

    public Boolean getLikes() {
        return likes;
    }

    public List<FlairRichtextItem> getLinkFlairRichtext() {
        return linkFlairRichtext;
    }

    public Media getMedia() {
        return media;
    }

    public String getName() {
        return name;
    }

    public String getPermalink() {
        return permalink;
    }

    public Preview getPreview() {
        return preview;
    }

    public String getScore() {
        return score;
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

    public String getTitle() {
        return title;
    }

    public int getTotalAwards() {
        return totalAwards;
    }

    public String getUrl() {
        return url;
    }

    public boolean isArchived() {
        return archived;
    }

    public boolean isGallery() {
        return isGallery;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isOver18() {
        return over18;
    }

    public boolean isSaved() {
        return saved;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public boolean isSpoiler() {
        return spoiler;
    }

    public boolean isStickied() {
        return stickied;
    }

    /**
     * The post's "media" object: type is the embed provider (e.g. "youtube.com"), reddit_video is
     * set for videos hosted by the site.
     */
    public static class Media {

        @SerializedName("type")
        private String type;

        @SerializedName("oembed")
        private Oembed oembed;

        @SerializedName("reddit_video")
        private RedditVideo redditVideo;

        public Oembed getOembed() {
            return oembed;
        }

        public RedditVideo getRedditVideo() {
            return redditVideo;
        }

        public String getType() {
            return type;
        }
    }

    /**
     * The embed description of an outside media link.
     */
    public static class Oembed {

        /**
         * The only embed key that is read; Gson drops any other oembed keys.
         */
        @SerializedName("thumbnail_url")
        private String thumbnailUrl;

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }
    }

    /**
     * The post's "preview" object: preview images, and for gif-like links a video rendering.
     */
    public static class Preview {

        /**
         * Null when the preview object has no images key.
         */
        @SerializedName("images")
        private Image[] images;

        @SerializedName("reddit_video_preview")
        private RedditVidePreview redditVideoPreview;

        public Image[] getImages() {
            return images;
        }

        public RedditVidePreview getRedditVideoPreview() {
            return redditVideoPreview;
        }
    }

    /**
     * One preview image: the full-size source, its smaller resolutions (smallest first, as the
     * site sends them) and its gif/mp4 variants.
     */
    public static class Image {

        /**
         * The largest rendering; resolutions holds the smaller ones, all as Source with a url,
         * width and height.
         */
        @SerializedName("source")
        private Source source;

        @SerializedName("resolutions")
        private Source[] resolutions;

        /**
         * Variants comes from the postvarient package, where Gif exposes only its source.
         */
        @SerializedName("variants")
        private Variants variants;

        public Source[] getResolutions() {
            return resolutions;
        }

        public Source getSource() {
            return source;
        }

        public Variants getVariants() {
            return variants;
        }
    }
}
