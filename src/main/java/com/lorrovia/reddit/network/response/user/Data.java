/*
 * Holds one user object parsed from JSON by Gson, each annotated field taking the value under its
 * @SerializedName key, with a nested Subreddit parsed the same way into the subreddit field.
 * Getters and setters pass values through unchanged, so nothing here is checked or derived.
 */
package com.lorrovia.reddit.network.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("awarder_karma")
	private int awarderKarma;

	/**
	 * Gson builds this from a JSON array, boxing each number as an Integer; a missing key leaves
	 * null, so check before indexing.
	 */
	@SerializedName("snoovatar_size")
	private List<Integer> snoovatarSize;

	@SerializedName("awardee_karma")
	private int awardeeKarma;

	@SerializedName("snoovatar_img")
	private String snoovatarImg;

	/**
	 * Boolean fields stay false when their key is absent, so false can also mean the value was not
	 * sent.
	 */
	@SerializedName("verified")
	private boolean verified;

	@SerializedName("is_gold")
	private boolean isGold;

	@SerializedName("is_mod")
	private boolean isMod;

	@SerializedName("icon_img")
	private String iconImg;

	@SerializedName("hide_from_robots")
	private boolean hideFromRobots;

	@SerializedName("link_karma")
	private int linkKarma;

	@SerializedName("has_subscribed")
	private boolean hasSubscribed;

	@SerializedName("name")
	private String name;

	@SerializedName("pref_show_snoovatar")
	private boolean prefShowSnoovatar;

	@SerializedName("is_employee")
	private boolean isEmployee;

	/**
	 * Stored as double, so a fractional number in the JSON keeps its fraction; no unit conversion
	 * happens here.
	 */
	@SerializedName("created_utc")
	private double createdUtc;

	@SerializedName("subreddit")
	private Subreddit subreddit;

	@SerializedName("created")
	private double created;

	@SerializedName("comment_karma")
	private int commentKarma;

	@SerializedName("is_friend")
	private boolean isFriend;

	@SerializedName("has_verified_email")
	private boolean hasVerifiedEmail;

	@SerializedName("accept_followers")
	private boolean acceptFollowers;

	/**
	 * Held exactly as parsed, not summed here: with linkKarma 10 and commentKarma 5, getTotalKarma
	 * returns whatever the JSON carried, not 15.
	 */
	@SerializedName("total_karma")
	private int totalKarma;

	@SerializedName("id")
	private String id;

	public int getAwarderKarma() {
		return awarderKarma;
	}

	public void setAwarderKarma(int awarderKarma) {
		this.awarderKarma = awarderKarma;
	}

	/**
	 * Hands back the stored list itself, so editing it edits this object.
	 */
	public List<Integer> getSnoovatarSize() {
		return snoovatarSize;
	}

	public void setSnoovatarSize(List<Integer> snoovatarSize) {
		this.snoovatarSize = snoovatarSize;
	}

	public int getAwardeeKarma() {
		return awardeeKarma;
	}

	public void setAwardeeKarma(int awardeeKarma) {
		this.awardeeKarma = awardeeKarma;
	}

	public String getSnoovatarImg() {
		return snoovatarImg;
	}

	public void setSnoovatarImg(String snoovatarImg) {
		this.snoovatarImg = snoovatarImg;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public boolean isIsGold() {
		return isGold;
	}

	public void setIsGold(boolean isGold) {
		this.isGold = isGold;
	}

	public boolean isIsMod() {
		return isMod;
	}

	public void setIsMod(boolean isMod) {
		this.isMod = isMod;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	public boolean isHideFromRobots() {
		return hideFromRobots;
	}

	public void setHideFromRobots(boolean hideFromRobots) {
		this.hideFromRobots = hideFromRobots;
	}

	public int getLinkKarma() {
		return linkKarma;
	}

	public void setLinkKarma(int linkKarma) {
		this.linkKarma = linkKarma;
	}

	public boolean isHasSubscribed() {
		return hasSubscribed;
	}

	public void setHasSubscribed(boolean hasSubscribed) {
		this.hasSubscribed = hasSubscribed;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public boolean isPrefShowSnoovatar() {
		return prefShowSnoovatar;
	}

	public void setPrefShowSnoovatar(boolean prefShowSnoovatar) {
		this.prefShowSnoovatar = prefShowSnoovatar;
	}

	public boolean isIsEmployee() {
		return isEmployee;
	}

	public void setIsEmployee(boolean isEmployee) {
		this.isEmployee = isEmployee;
	}

	public double getCreatedUtc() {
		return createdUtc;
	}

	public void setCreatedUtc(double createdUtc) {
		this.createdUtc = createdUtc;
	}

	public Subreddit getSubreddit() {
		return subreddit;
	}

	public void setSubreddit(Subreddit subreddit) {
		this.subreddit = subreddit;
	}

	public double getCreated() {
		return created;
	}

	public void setCreated(double created) {
		this.created = created;
	}

	public int getCommentKarma() {
		return commentKarma;
	}

	public void setCommentKarma(int commentKarma) {
		this.commentKarma = commentKarma;
	}

	public boolean isFriend() {
		return isFriend;
	}

	/**
	 * setFriend and setIsFriend both write isFriend, so either can be used; the last call wins.
	 */
	public void setFriend(boolean friend) {
		isFriend = friend;
	}

	public void setIsFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public boolean isHasVerifiedEmail() {
		return hasVerifiedEmail;
	}

	public void setHasVerifiedEmail(boolean hasVerifiedEmail) {
		this.hasVerifiedEmail = hasVerifiedEmail;
	}

	public boolean isAcceptFollowers() {
		return acceptFollowers;
	}

	public void setAcceptFollowers(boolean acceptFollowers) {
		this.acceptFollowers = acceptFollowers;
	}

	public int getTotalKarma() {
		return totalKarma;
	}

	public void setTotalKarma(int totalKarma) {
		this.totalKarma = totalKarma;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}
}
