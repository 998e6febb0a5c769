package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Each field reads from the key named in its SerializedName annotation. Note that url is bound to
 * fallback_url, not to a key called url.
 */
public class RedditVidePreview {
    @SerializedName("height")
    private int height;
    @SerializedName("hls_url")
    private String hls;
    @SerializedName("is_gif")
    private boolean isGif;
    @SerializedName("fallback_url")
    private String url;
    @SerializedName("width")
    private int width;

    public int getHeight() {
        return height;
    }

    public String getHls() {
        return hls;
    }

    public String getUrl() {
        return url;
    }

    public int getWidth() {
        return width;
    }

    public boolean isGif() {
        return isGif;
    }

    public void setGif(boolean gif) {
        isGif = gif;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHls(String hls) {
        this.hls = hls;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
