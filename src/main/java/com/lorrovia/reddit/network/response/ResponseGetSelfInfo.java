package com.lorrovia.reddit.network.response;

import json.JsonName;

import com.lorrovia.reddit.network.response.user.Subreddit;

/**
 * accountUrl is read from the url key. createdUtc is a double here, whereas RedditPost stores its
 * createdUtc as a long. subreddit stays null when absent.
 */
public class ResponseGetSelfInfo extends ResponseJson {

    @JsonName("url")
    private String accountUrl;
    @JsonName("icon_img")
    private String iconImage;
    @JsonName("name")
    private String name;
    @JsonName("created_utc")
    private double createdUtc;
    @JsonName("total_karma")
    private int totalKarma;
    @JsonName("is_suspended")
    private boolean isSuspended;
    @JsonName("subreddit")
    private Subreddit subreddit;

    public String getAccountUrl() {
        return accountUrl;
    }

    public double getCreatedUtc() {
        return createdUtc;
    }

    public String getIconImage() {
        return iconImage;
    }

    public String getName() {
        return name;
    }

    public Subreddit getSubreddit() {
        return subreddit;
    }

    public int getTotalKarma() {
        return totalKarma;
    }

    public boolean isSuspended() {
        return isSuspended;
    }

    public void setAccountUrl(String accountUrl) {
        this.accountUrl = accountUrl;
    }

    public void setCreatedUtc(double createdUtc) {
        this.createdUtc = createdUtc;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSubreddit(Subreddit subreddit) {
        this.subreddit = subreddit;
    }

    public void setSuspended(boolean suspended) {
        isSuspended = suspended;
    }

    public void setTotalKarma(int totalKarma) {
        this.totalKarma = totalKarma;
    }
}
