/*
 * Holds the nested subreddit object that Gson binds inside a user search result, one field per
 * JSON key named in its @SerializedName annotation. Gson sets the fields directly by reflection,
 * so the getters and setters serve application code only and do no validation, conversion or
 * copying. Keys absent from the JSON leave strings, lists and Object fields null, booleans false
 * and the subscriber count zero.
 */
package com.lorrovia.reddit.network.response.searchresult.users;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Subreddit{

	@SerializedName("submit_link_label")
	private String submitLinkLabel;

	@SerializedName("user_is_contributor")
	private boolean userIsContributor;

	@SerializedName("public_description")
	private String publicDescription;

	@SerializedName("url")
	private String url;

	@SerializedName("quarantine")
	private boolean quarantine;

	@SerializedName("display_name_prefixed")
	private String displayNamePrefixed;

	/**
	 * Gson reads the JSON array into an ArrayList of boxed Integers. The field is null when the
	 * key is missing or null, and elements may be null too, so unboxing one without a check can
	 * throw NullPointerException.
	 */
	@SerializedName("banner_size")
	private List<Integer> bannerSize;

	/**
	 * Parsed under the same rules as bannerSize but independently of it: one can be null while the
	 * other is filled.
	 */
	@SerializedName("icon_size")
	private List<Integer> iconSize;

	@SerializedName("user_is_muted")
	private boolean userIsMuted;

	@SerializedName("title")
	private String title;

	/**
	 * Declared as Object, so Gson picks the Java type from the JSON value: a String, a Double, a
	 * Boolean, a List, a Map or null. Code reading it must test the type before casting.
	 */
	@SerializedName("community_icon")
	private Object communityIcon;

	/**
	 * A missing or null JSON value leaves this primitive at false rather than failing the parse,
	 * so false here cannot be told apart from an absent key.
	 */
	@SerializedName("over_18")
	private boolean over18;

	@SerializedName("icon_color")
	private String iconColor;

	/**
	 * Untyped like communityIcon, with the same set of possible runtime types.
	 */
	@SerializedName("header_img")
	private Object headerImg;

	@SerializedName("icon_img")
	private String iconImg;

	@SerializedName("primary_color")
	private String primaryColor;

	@SerializedName("submit_text_label")
	private String submitTextLabel;

	@SerializedName("is_default_icon")
	private boolean isDefaultIcon;

	@SerializedName("description")
	private String description;

	@SerializedName("key_color")
	private String keyColor;

	@SerializedName("subreddit_type")
	private String subredditType;

	@SerializedName("show_media")
	private boolean showMedia;

	@SerializedName("link_flair_position")
	private String linkFlairPosition;

	@SerializedName("is_default_banner")
	private boolean isDefaultBanner;

	@SerializedName("user_is_subscriber")
	private boolean userIsSubscriber;

	@SerializedName("banner_img")
	private String bannerImg;

	/**
	 * A JSON number with a fraction or beyond int range makes Gson throw and abandon the whole
	 * parse instead of truncating; an absent key leaves 0.
	 */
	@SerializedName("subscribers")
	private int subscribers;

	@SerializedName("free_form_reports")
	private boolean freeFormReports;

	@SerializedName("user_is_banned")
	private boolean userIsBanned;

	/**
	 * Kept separately from displayName and displayNamePrefixed. No accessor here derives one from
	 * another, so each must be set on its own when building an instance by hand.
	 */
	@SerializedName("name")
	private String name;

	@SerializedName("user_is_moderator")
	private boolean userIsModerator;

	@SerializedName("display_name")
	private String displayName;

	/**
	 * Elements are untyped, so each becomes a String, Double, Boolean, List, Map or null according
	 * to its JSON form; a missing list stays null rather than empty.
	 */
	@SerializedName("previous_names")
	private List<Object> previousNames;

	@SerializedName("restrict_commenting")
	private boolean restrictCommenting;

	@SerializedName("restrict_posting")
	private boolean restrictPosting;

	@SerializedName("link_flair_enabled")
	private boolean linkFlairEnabled;

	@SerializedName("default_set")
	private boolean defaultSet;

	@SerializedName("disable_contributor_requests")
	private boolean disableContributorRequests;

	/**
	 * Untyped like communityIcon, so its runtime type depends on the JSON value and must be
	 * checked before casting.
	 */
	@SerializedName("header_size")
	private Object headerSize;

	public boolean isFreeFormReports() {
		return freeFormReports;
	}

	public void setFreeFormReports(boolean freeFormReports) {
		this.freeFormReports = freeFormReports;
	}

	public boolean isShowMedia() {
		return showMedia;
	}

	public void setShowMedia(boolean showMedia) {
		this.showMedia = showMedia;
	}

	public int getSubscribers() {
		return subscribers;
	}

	public void setSubscribers(int subscribers) {
		this.subscribers = subscribers;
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

	public boolean isUserIsModerator() {
		return userIsModerator;
	}

	public void setUserIsModerator(boolean userIsModerator) {
		this.userIsModerator = userIsModerator;
	}

	public String getDisplayName() {
		return displayName;
	}

	public void setDisplayName(String displayName) {
		this.displayName = displayName;
	}

	/**
	 * Returns the list Gson built rather than a copy, so edits by a caller change this object too.
	 */
	public List<Object> getPreviousNames() {
		return previousNames;
	}

	/**
	 * Stores the caller's list reference as is; later changes to that list show through
	 * getPreviousNames.
	 */
	public void setPreviousNames(List<Object> previousNames) {
		this.previousNames = previousNames;
	}

	public boolean isRestrictCommenting() {
		return restrictCommenting;
	}

	public void setRestrictCommenting(boolean restrictCommenting) {
		this.restrictCommenting = restrictCommenting;
	}

	public boolean isRestrictPosting() {
		return restrictPosting;
	}

	public void setRestrictPosting(boolean restrictPosting) {
		this.restrictPosting = restrictPosting;
	}

	public boolean isLinkFlairEnabled() {
		return linkFlairEnabled;
	}

	public void setLinkFlairEnabled(boolean linkFlairEnabled) {
		this.linkFlairEnabled = linkFlairEnabled;
	}

	public boolean isDefaultSet() {
		return defaultSet;
	}

	public void setDefaultSet(boolean defaultSet) {
		this.defaultSet = defaultSet;
	}

	public boolean isDisableContributorRequests() {
		return disableContributorRequests;
	}

	public void setDisableContributorRequests(boolean disableContributorRequests) {
		this.disableContributorRequests = disableContributorRequests;
	}

	/**
	 * Hands back the untyped value exactly as parsed; a JSON number arrives as a Double, not an
	 * Integer.
	 */
	public Object getHeaderSize() {
		return headerSize;
	}

	public void setHeaderSize(Object headerSize) {
		this.headerSize = headerSize;
	}

	public String getSubmitLinkLabel() {
		return submitLinkLabel;
	}

	public void setSubmitLinkLabel(String submitLinkLabel) {
		this.submitLinkLabel = submitLinkLabel;
	}

	public boolean isUserIsContributor() {
		return userIsContributor;
	}

	public void setUserIsContributor(boolean userIsContributor) {
		this.userIsContributor = userIsContributor;
	}

	public String getPublicDescription() {
		return publicDescription;
	}

	public void setPublicDescription(String publicDescription) {
		this.publicDescription = publicDescription;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public boolean isQuarantine() {
		return quarantine;
	}

	public void setQuarantine(boolean quarantine) {
		this.quarantine = quarantine;
	}

	public String getDisplayNamePrefixed() {
		return displayNamePrefixed;
	}

	public void setDisplayNamePrefixed(String displayNamePrefixed) {
		this.displayNamePrefixed = displayNamePrefixed;
	}

	public List<Integer> getBannerSize() {
		return bannerSize;
	}

	/**
	 * Keeps the given reference, so the caller and this object share one list.
	 */
	public void setBannerSize(List<Integer> bannerSize) {
		this.bannerSize = bannerSize;
	}

	public List<Integer> getIconSize() {
		return iconSize;
	}

	/**
	 * Keeps the given reference just as setBannerSize does; passing null clears the field.
	 */
	public void setIconSize(List<Integer> iconSize) {
		this.iconSize = iconSize;
	}

	public boolean isUserIsMuted() {
		return userIsMuted;
	}

	public void setUserIsMuted(boolean userIsMuted) {
		this.userIsMuted = userIsMuted;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public Object getCommunityIcon() {
		return communityIcon;
	}

	public void setCommunityIcon(Object communityIcon) {
		this.communityIcon = communityIcon;
	}

	public boolean isOver18() {
		return over18;
	}

	public void setOver18(boolean over18) {
		this.over18 = over18;
	}

	public String getIconColor() {
		return iconColor;
	}

	public void setIconColor(String iconColor) {
		this.iconColor = iconColor;
	}

	public Object getHeaderImg() {
		return headerImg;
	}

	public void setHeaderImg(Object headerImg) {
		this.headerImg = headerImg;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	public String getPrimaryColor() {
		return primaryColor;
	}

	public void setPrimaryColor(String primaryColor) {
		this.primaryColor = primaryColor;
	}

	public String getSubmitTextLabel() {
		return submitTextLabel;
	}

	public void setSubmitTextLabel(String submitTextLabel) {
		this.submitTextLabel = submitTextLabel;
	}

	public boolean isIsDefaultIcon() {
		return isDefaultIcon;
	}

	public void setIsDefaultIcon(boolean isDefaultIcon) {
		this.isDefaultIcon = isDefaultIcon;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getKeyColor() {
		return keyColor;
	}

	public void setKeyColor(String keyColor) {
		this.keyColor = keyColor;
	}

	public String getSubredditType() {
		return subredditType;
	}

	public void setSubredditType(String subredditType) {
		this.subredditType = subredditType;
	}

	public String getLinkFlairPosition() {
		return linkFlairPosition;
	}

	public void setLinkFlairPosition(String linkFlairPosition) {
		this.linkFlairPosition = linkFlairPosition;
	}

	public boolean isIsDefaultBanner() {
		return isDefaultBanner;
	}

	public void setIsDefaultBanner(boolean isDefaultBanner) {
		this.isDefaultBanner = isDefaultBanner;
	}

	public boolean isUserIsSubscriber() {
		return userIsSubscriber;
	}

	public void setUserIsSubscriber(boolean userIsSubscriber) {
		this.userIsSubscriber = userIsSubscriber;
	}

	/**
	 * Returned exactly as parsed, with no check that it is present or well formed, so callers must
	 * handle null.
	 */
	public String getBannerImg() {
		return bannerImg;
	}

	public void setBannerImg(String bannerImg) {
		this.bannerImg = bannerImg;
	}
}
