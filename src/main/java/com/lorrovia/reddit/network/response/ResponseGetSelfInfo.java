/*
 * Maps an account's details from a JSON response through Gson. The keys in the SerializedName
 * annotations decide which field each value fills, and the nested subreddit object is parsed into
 * a Subreddit. Apart from that binding, there is only plain get and set access.
 */
package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.user.Subreddit;

public class ResponseGetSelfInfo extends ResponseJson {

    /**
     * The url key fills accountUrl, so the Java name differs from the JSON key.
     */
    @SerializedName("url")
    private String accountUrl;
    @SerializedName("icon_img")
    private String iconImage;
    @SerializedName("name")
    private String name;
    /**
     * A double rather than a long, so a fractional value in the JSON is kept as is; callers
     * needing a whole number must round or truncate it themselves.
     */
    @SerializedName("created_utc")
    private double createdUtc;
    @SerializedName("total_karma")
    private int totalKarma;
    @SerializedName("is_suspended")
    private boolean isSuspended;
    @SerializedName("subreddit")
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
