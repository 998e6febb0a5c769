/*
 * Carries the description of one hosted video as Gson reads it from JSON: dimensions, length,
 * bitrate, several stream addresses and a processing status. The class adds no logic; each field
 * has a plain getter and setter. Keys missing from the JSON leave their fields at the Java
 * defaults of zero, false or null.
 */
package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * Each field reads from the snake_case key in its SerializedName annotation. Renaming a field leaves
 * that mapping alone, but editing an annotation string changes which key is read.
 */
public class RedditVideo {
    @SerializedName("bitrate_kbps")
    private int bitrateKbps;
    @SerializedName("dash_url")
    private String dashUrl;
    /**
     * Like bitrateKbps and the dimensions this is an int: a whole-number JSON value is read
     * directly, while a fractional one makes Gson's parse fail instead of rounding.
     */
    @SerializedName("duration")
    private int duration;
    @SerializedName("fallback_url")
    private String fallbackUrl;
    @SerializedName("height")
    private int height;
    @SerializedName("hls_url")
    private String hlsUrl;
    /**
     * Gson binds through the field, so the doubled prefix in isIsGif and setIsGif has no effect on
     * parsing.
     */
    @SerializedName("is_gif")
    private boolean isGif;
    @SerializedName("scrubber_media_url")
    private String scrubberMediaUrl;
    /**
     * Kept as the raw string from the JSON; nothing here limits it to particular values.
     */
    @SerializedName("transcoding_status")
    private String transcodingStatus;
    @SerializedName("width")
    private int width;

    public int getBitrateKbps() {
        return bitrateKbps;
    }

    public String getDashUrl() {
        return dashUrl;
    }

    public int getDuration() {
        return duration;
    }

    public String getFallbackUrl() {
        return fallbackUrl;
    }

    public int getHeight() {
        return height;
    }

    public String getHlsUrl() {
        return hlsUrl;
    }

    public String getScrubberMediaUrl() {
        return scrubberMediaUrl;
    }

    public String getTranscodingStatus() {
        return transcodingStatus;
    }

    public int getWidth() {
        return width;
    }

    public boolean isIsGif() {
        return isGif;
    }

    public void setBitrateKbps(int bitrateKbps) {
        this.bitrateKbps = bitrateKbps;
    }

    public void setDashUrl(String dashUrl) {
        this.dashUrl = dashUrl;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setFallbackUrl(String fallbackUrl) {
        this.fallbackUrl = fallbackUrl;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setHlsUrl(String hlsUrl) {
        this.hlsUrl = hlsUrl;
    }

    public void setIsGif(boolean isGif) {
        this.isGif = isGif;
    }

    public void setScrubberMediaUrl(String scrubberMediaUrl) {
        this.scrubberMediaUrl = scrubberMediaUrl;
    }

    public void setTranscodingStatus(String transcodingStatus) {
        this.transcodingStatus = transcodingStatus;
    }

    public void setWidth(int width) {
        this.width = width;
    }
}
