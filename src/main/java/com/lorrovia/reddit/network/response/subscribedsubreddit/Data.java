/*
 * Holds one JSON object's values as Gson fills them by reflection: each annotated field takes the
 * value under its @SerializedName key, and JSON keys with no matching field are skipped. Getters
 * and setters pass values through with no checking or conversion. Two extra flags, isSubscribing
 * and isSubscribed, have no @SerializedName and start as false and true.
 */
package com.lorrovia.reddit.network.response.subscribedsubreddit;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	/**
	 * Typed as Object, so any JSON value parses without error: Gson yields null, a String, a
	 * Double for numbers, a Boolean, or a map or list for nested JSON, so readers must check the
	 * type before casting.
	 */
	@SerializedName("accounts_active")
	private Object accountsActive;

	@SerializedName("after")
	private String after;

	/**
	 * Gson reads the element type from the generic declaration at runtime; an absent key leaves
	 * the list null rather than empty.
	 */
	@SerializedName("children")
	private List<ChildrenItem> children;

	@SerializedName("display_name")
	private String displayName;

	@SerializedName("display_name_prefixed")
	private String displayNamePrefixed;

	/**
	 * Primitive int: an absent key leaves 0, and a value outside the int range or a non-whole
	 * value such as 1.5 makes Gson fail the whole parse.
	 */
	@SerializedName("dist")
	private int dist;

	@SerializedName("public_traffic")
	private boolean publicTraffic;

	@SerializedName("geo_filter")
	private String geoFilter;

	@SerializedName("header_img")
	private String headerImg;

	@SerializedName("subscribers")
	private int subscribers;

	@SerializedName("icon_img")
	private String iconImg;

	@SerializedName("restrict_posting")
	private boolean restrictPosting;

	@SerializedName("primary_color")
	private String primaryColor;

	@SerializedName("modhash")
	private Object modhash;

	@SerializedName("title")
	private String title;

	@SerializedName("user_is_banned")
	private boolean userIsBanned;

	@SerializedName("name")
	private String name;

	@SerializedName("user_flair_background_color")
	private Object userFlairBackgroundColor;

	private boolean isSubscribing;
	/**
	 * Initialized to true, so an object built through the no-argument constructor, including one
	 * Gson creates, reports subscribed until setSubscribed(false) is called.
	 */
	private boolean isSubscribed = true;

	public Object getAccountsActive() {
		return accountsActive;
	}

	public void setAccountsActive(Object accountsActive) {
		this.accountsActive = accountsActive;
	}

	public String getAfter() {
		return after;
	}

	public void setAfter(String after) {
		this.after = after;
	}

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it show up in this
	 * object.
	 */
	public List<ChildrenItem> getChildren() {
		return children;
	}

	public void setChildren(List<ChildrenItem> children) {
		this.children = children;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public String getDisplayNamePrefixed() {
		return displayNamePrefixed;
	}

	public void setDisplayNamePrefixed(String displayNamePrefixed) {
		this.displayNamePrefixed = displayNamePrefixed;
	}

	public int getDist() {
		return dist;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public boolean isPublicTraffic() {
		return publicTraffic;
	}

	public void setPublicTraffic(boolean publicTraffic) {
		this.publicTraffic = publicTraffic;
	}

	public String getGeoFilter() {
		return geoFilter;
	}

	public void setGeoFilter(String geoFilter) {
		this.geoFilter = geoFilter;
	}

	public String getHeaderImg() {
		return headerImg;
	}

	public void setHeaderImg(String headerImg) {
		this.headerImg = headerImg;
	}

	public int getSubscribers() {
		return subscribers;
	}

	public void setSubscribers(int subscribers) {
		this.subscribers = subscribers;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	public boolean isRestrictPosting() {
		return restrictPosting;
	}

	public void setRestrictPosting(boolean restrictPosting) {
		this.restrictPosting = restrictPosting;
	}

	public String getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(String primaryColor) {
		this.primaryColor = primaryColor;
	}

	public Object getModhash() {
		return modhash;
	}

	public void setModhash(Object modhash) {
		this.modhash = modhash;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public boolean isUserIsBanned() {
		return userIsBanned;
	}

	public void setUserIsBanned(boolean userIsBanned) {
		this.userIsBanned = userIsBanned;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Object getUserFlairBackgroundColor() {
		return userFlairBackgroundColor;
	}

	public void setUserFlairBackgroundColor(Object userFlairBackgroundColor) {
		this.userFlairBackgroundColor = userFlairBackgroundColor;
	}

	public boolean isSubscribed() {
		return isSubscribed;
	}

	public void setSubscribed(boolean subscribed) {
		isSubscribed = subscribed;
	}

	public boolean isSubscribing() {
		return isSubscribing;
	}

	public void setSubscribing(boolean subscribing) {
		isSubscribing = subscribing;
	}
}
