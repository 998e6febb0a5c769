/*
 * Holds one subreddit object as Gson parses it from JSON, each annotated field taking the value
 * under its @SerializedName key; user/Data keeps one of these in its subreddit field. Several
 * fields are declared as Object and take whatever JSON value arrives, while flags and counts use
 * primitives that fall back to false and 0 when absent. Accessors pass values through untouched,
 * so type checks on the Object fields fall to the caller.
 */
package com.lorrovia.reddit.network.response.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subreddit{

	@SerializedName("default_set")
	private boolean defaultSet;

	/**
	 * As an Object this can be null, a Boolean or another JSON value, unlike the primitive
	 * booleans here; Gson gives Boolean.TRUE for true, so compare with Boolean.TRUE.equals(...)
	 * rather than casting a possible null.
	 */
	@SerializedName("user_is_contributor")
	private Object userIsContributor;

	@SerializedName("banner_img")
	private String bannerImg;

	@SerializedName("restrict_posting")
	private boolean restrictPosting;

	/**
	 * Object-typed, unlike the boolean of the same key in the subscribedsubreddit Data, so JSON
	 * null stays null here where the primitive there stays false.
	 */
	@SerializedName("user_is_banned")
	private Object userIsBanned;

	@SerializedName("free_form_reports")
	private boolean freeFormReports;

	/**
	 * May parse as a String, null or a map depending on the JSON; getCommunityIcon hands back
	 * whichever arrived.
	 */
	@SerializedName("community_icon")
	private Object communityIcon;

	@SerializedName("show_media")
	private boolean showMedia;

	@SerializedName("icon_color")
	private String iconColor;

	@SerializedName("user_is_muted")
	private Object userIsMuted;

	@SerializedName("display_name")
	private String displayName;

	/**
	 * Declared Object here although the same key is a String in the subscribedsubreddit Data, so a
	 * string value arrives as String but callers must test with instanceof first.
	 */
	@SerializedName("header_img")
	private Object headerImg;

	@SerializedName("title")
	private String title;

	/**
	 * Elements are untyped: Gson fills them with String, Double, Boolean, map or list values as
	 * the JSON holds; an empty JSON array gives an empty list, a missing key null.
	 */
	@SerializedName("previous_names")
	private List<Object> previousNames;

	@SerializedName("public_description")
	private String publicDescription;

	@SerializedName("over_18")
	private boolean over18;

	/**
	 * Numbers in the JSON array become Integer elements; a non-whole value such as 1.5 fails the
	 * parse.
	 */
	@SerializedName("icon_size")
	private List<Integer> iconSize;

	@SerializedName("primary_color")
	private String primaryColor;

	@SerializedName("icon_img")
	private String iconImg;

	@SerializedName("description")
	private String description;

	@SerializedName("submit_link_label")
	private String submitLinkLabel;

	/**
	 * Untyped, so a JSON array here would arrive as a List of Double, not of Integer as iconSize
	 * and bannerSize do.
	 */
	@SerializedName("header_size")
	private Object headerSize;

	@SerializedName("restrict_commenting")
	private boolean restrictCommenting;

	/**
	 * An int, so a count above 2147483647 in the JSON makes Gson throw rather than wrap around.
	 */
	@SerializedName("subscribers")
	private int subscribers;

	@SerializedName("is_default_icon")
	private boolean isDefaultIcon;

	@SerializedName("link_flair_position")
	private String linkFlairPosition;

	@SerializedName("display_name_prefixed")
	private String displayNamePrefixed;

	@SerializedName("key_color")
	private String keyColor;

	@SerializedName("subreddit_type")
	private String subredditType;

	@SerializedName("name")
	private String name;

	@SerializedName("is_default_banner")
	private boolean isDefaultBanner;

	@SerializedName("url")
	private String url;

	@SerializedName("quarantine")
	private boolean quarantine;

	@SerializedName("banner_size")
	private List<Integer> bannerSize;

	/**
	 * Same Object handling as userIsContributor: null means the key was absent or held JSON null.
	 */
	@SerializedName("user_is_moderator")
	private Object userIsModerator;

	@SerializedName("disable_contributor_requests")
	private boolean disableContributorRequests;

	@SerializedName("user_is_subscriber")
	private Object userIsSubscriber;

	@SerializedName("link_flair_enabled")
	private boolean linkFlairEnabled;

	@SerializedName("submit_text_label")
	private String submitTextLabel;

	public String getBannerImg() {
		return bannerImg;
	}

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}

	public Object getCommunityIcon() {
		return communityIcon;
	}

	public void setCommunityIcon(Object communityIcon) {
		this.communityIcon = communityIcon;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	public Object getHeaderImg() {
		return headerImg;
	}

	public void setHeaderImg(Object headerImg) {
		this.headerImg = headerImg;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getPublicDescription() {
		return publicDescription;
	}

	public void setPublicDescription(String publicDescription) {
		this.publicDescription = publicDescription;
	}

	public List<Integer> getIconSize() {
		return iconSize;
	}

	public void setIconSize(List<Integer> iconSize) {
		this.iconSize = iconSize;
	}

	public String getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(String primaryColor) {
		this.primaryColor = primaryColor;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getSubmitLinkLabel() {
		return submitLinkLabel;
	}

	public void setSubmitLinkLabel(String submitLinkLabel) {
		this.submitLinkLabel = submitLinkLabel;
	}

	public Object getHeaderSize() {
		return headerSize;
	}

	public void setHeaderSize(Object headerSize) {
		this.headerSize = headerSize;
	}

	public int getSubscribers() {
		return subscribers;
	}

	public void setSubscribers(int subscribers) {
		this.subscribers = subscribers;
	}

	public String getLinkFlairPosition() {
		return linkFlairPosition;
	}

	public void setLinkFlairPosition(String linkFlairPosition) {
		this.linkFlairPosition = linkFlairPosition;
	}

	public String getDisplayNamePrefixed() {
		return displayNamePrefixed;
	}

	public void setDisplayNamePrefixed(String displayNamePrefixed) {
		this.displayNamePrefixed = displayNamePrefixed;
	}

	public String getKeyColor() {
		return keyColor;
	}

	public void setKeyColor(String keyColor) {
		this.keyColor = keyColor;
	}

	/**
	 * Kept as the raw string from the JSON; this class does not restrict it to any set of values.
	 */
	public String getSubredditType() {
		return subredditType;
	}

	public void setSubredditType(String subredditType) {
		this.subredditType = subredditType;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getUrl() {
		return url;
	}

	/**
	 * Setters accept any value, including null, and apply no format check.
	 */
	public void setUrl(String url) {
		this.url = url;
	}

	public List<Integer> getBannerSize() {
		return bannerSize;
	}

	public void setBannerSize(List<Integer> bannerSize) {
		this.bannerSize = bannerSize;
	}

	public boolean isIsDefaultIcon() {
		return isDefaultIcon;
	}

	public void setIsDefaultIcon(boolean isDefaultIcon) {
		this.isDefaultIcon = isDefaultIcon;
	}

	public boolean isIsDefaultBanner() {
		return isDefaultBanner;
	}

	public void setIsDefaultBanner(boolean isDefaultBanner) {
		this.isDefaultBanner = isDefaultBanner;
	}

	public Object getUserIsContributor() {
		return userIsContributor;
	}

	public void setUserIsContributor(Object userIsContributor) {
		this.userIsContributor = userIsContributor;
	}

	public Object getUserIsSubscriber() {
		return userIsSubscriber;
	}

	public void setUserIsSubscriber(Object userIsSubscriber) {
		this.userIsSubscriber = userIsSubscriber;
	}

	/**
	 * Returns the live list; a caller that adds to it changes this object's state.
	 */
	public List<Object> getPreviousNames() {
		return previousNames;
	}

	public void setPreviousNames(List<Object> previousNames) {
		this.previousNames = previousNames;
	}

	public Object getUserIsModerator() {
		return userIsModerator;
	}

	public void setUserIsModerator(Object userIsModerator) {
		this.userIsModerator = userIsModerator;
	}

	public Object getUserIsMuted() {
		return userIsMuted;
	}

	public void setUserIsMuted(Object userIsMuted) {
		this.userIsMuted = userIsMuted;
	}

	/**
	 * May return null, a Boolean or another value type; a null here is distinct from false.
	 */
	public Object getUserIsBanned() {
		return userIsBanned;
	}

	public void setUserIsBanned(Object userIsBanned) {
		this.userIsBanned = userIsBanned;
	}

	public boolean isFreeFormReports() {
		return freeFormReports;
	}

	public void setFreeFormReports(boolean freeFormReports) {
		this.freeFormReports = freeFormReports;
	}

	public boolean isRestrictCommenting() {
		return restrictCommenting;
	}

	public void setRestrictCommenting(boolean restrictCommenting) {
		this.restrictCommenting = restrictCommenting;
	}

	public boolean isQuarantine() {
		return quarantine;
	}

	public void setQuarantine(boolean quarantine) {
		this.quarantine = quarantine;
	}

	public boolean isOver18() {
		return over18;
	}

	public void setOver18(boolean over18) {
		this.over18 = over18;
	}

	public boolean isDisableContributorRequests() {
		return disableContributorRequests;
	}

	public void setDisableContributorRequests(boolean disableContributorRequests) {
		this.disableContributorRequests = disableContributorRequests;
	}

	public boolean isLinkFlairEnabled() {
		return linkFlairEnabled;
	}

	public void setLinkFlairEnabled(boolean linkFlairEnabled) {
		this.linkFlairEnabled = linkFlairEnabled;
	}

	/**
	 * Reads false both when the JSON said false and when the key was absent; the primitive cannot
	 * tell them apart.
	 */
	public boolean isDefaultSet() {
		return defaultSet;
	}

	public void setDefaultSet(boolean defaultSet) {
		this.defaultSet = defaultSet;
	}

	public boolean isRestrictPosting() {
		return restrictPosting;
	}

	public void setRestrictPosting(boolean restrictPosting) {
		this.restrictPosting = restrictPosting;
	}

	public boolean isShowMedia() {
		return showMedia;
	}

	public void setShowMedia(boolean showMedia) {
		this.showMedia = showMedia;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	/**
	 * Passes the parsed string through as-is; null when the key is absent.
	 */
	public String getSubmitTextLabel() {
		return submitTextLabel;
	}

	public void setSubmitTextLabel(String submitTextLabel) {
		this.submitTextLabel = submitTextLabel;
	}
}
