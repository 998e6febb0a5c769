package com.lorrovia.reddit.network.response;

import json.JsonName;

/**
 * Each field reads from the key named in its JsonName annotation. Note that url is bound to
 * fallback_url, not to a key called url.
 */
public class RedditVidePreview {
    @JsonName("height")
    private int height;
    @JsonName("hls_url")
    private String hls;
    @JsonName("is_gif")
    private boolean isGif;
    @JsonName("fallback_url")
    private String url;
    @JsonName("width")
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
