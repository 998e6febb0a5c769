/*
 * Maps one JSON object, whose snake_case keys are given in the @SerializedName annotations, onto
 * flat private Java fields that Gson fills by reflection. Gson reads and writes the fields
 * directly, so the getters and setters below serve only application code and play no part in
 * parsing. A key missing from the JSON leaves its field at the Java default: 0 for int, 0.0 for
 * double, false for boolean and null for references. Fields declared as Object or List<Object>
 * take whatever JSON shape arrives, so callers must check the runtime type before use. No call
 * order is required, since an instance is plain mutable state.
 */
package com.lorrovia.reddit.network.response.subredditpage;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Declares no constructor, so Gson creates instances through the implicit public no-argument one
 * and then writes the matched fields. Nothing validates or cross-checks values afterwards, so an
 * instance can hold any mix of defaults and parsed data.
 */
public class Data
{

    /**
     * The JSON number must be a whole value inside the int range. A fraction such as 12.5, or a
     * value like 3000000000, makes Gson throw while parsing, which fails the whole enclosing
     * document rather than just this field. A missing key and an explicit 0 both end up as 0.
     */
    @SerializedName("accounts_active")
    private int accountsActive;

    /**
     * Because this is a primitive, it cannot record absence. A missing key and a JSON null both
     * leave false, the same as an explicit false, so code reading it cannot tell the three cases
     * apart.
     */
    @SerializedName("accounts_active_is_fuzzed")
    private boolean accountsActiveIsFuzzed;

    @SerializedName("active_user_count")
    private int activeUserCount;

    /**
     * String fields like this one are null when the key is missing or carries JSON null. Otherwise
     * they hold the decoded text with JSON escapes already resolved, so callers need a null check
     * before using them.
     */
    @SerializedName("advertiser_category")
    private String advertiserCategory;

    @SerializedName("all_original_content")
    private boolean allOriginalContent;

    @SerializedName("allow_discovery")
    private boolean allowDiscovery;

    @SerializedName("allow_galleries")
    private boolean allowGalleries;

    @SerializedName("allow_images")
    private boolean allowImages;

    @SerializedName("allow_polls")
    private boolean allowPolls;

    @SerializedName("allow_predictions")
    private boolean allowPredictions;

    @SerializedName("allow_predictions_tournament")
    private boolean allowPredictionsTournament;

    @SerializedName("allow_videogifs")
    private boolean allowVideogifs;

    @SerializedName("allow_videos")
    private boolean allowVideos;

    /**
     * Kept as the raw string from the JSON with no color parsing, so an empty or malformed value
     * passes through unchanged to whatever reads it.
     */
    @SerializedName("banner_background_color")
    private String bannerBackgroundColor;

    @SerializedName("banner_background_image")
    private String bannerBackgroundImage;

    @SerializedName("banner_img")
    private String bannerImg;

    /**
     * Gson builds this list as an ArrayList and converts each element to Integer, so [1280, 384]
     * yields two Integer entries. A fractional element makes parsing throw. A JSON null element
     * becomes a null entry, which throws NullPointerException if it is unboxed to int.
     */
    @SerializedName("banner_size")
    private List<Integer> bannerSize;

    @SerializedName("can_assign_link_flair")
    private boolean canAssignLinkFlair;

    @SerializedName("can_assign_user_flair")
    private boolean canAssignUserFlair;

    @SerializedName("collapse_deleted_comments")
    private boolean collapseDeletedComments;

    /**
     * Stored as parsed with no range check, so a negative value from the JSON is kept as is; code
     * that needs it non-negative must check that itself.
     */
    @SerializedName("comment_score_hide_mins")
    private int commentScoreHideMins;

    @SerializedName("community_icon")
    private String communityIcon;

    @SerializedName("community_reviewed")
    private boolean communityReviewed;

    /**
     * Typed double, so a fractional JSON number such as 1234.5 is kept instead of failing as it
     * would for an int field. Whole numbers above 2^53 (9007199254740992) cannot all be
     * represented exactly and may be rounded on the way in.
     */
    @SerializedName("created")
    private double created;

    @SerializedName("created_utc")
    private double createdUtc;

    @SerializedName("description")
    private String description;

    @SerializedName("description_html")
    private String descriptionHtml;

    @SerializedName("disable_contributor_requests")
    private boolean disableContributorRequests;

    @SerializedName("display_name")
    private String displayName;

    @SerializedName("display_name_prefixed")
    private String displayNamePrefixed;

    /**
     * Declared as Object, so Gson picks the Java type from the JSON token. A string gives String,
     * any number gives Double, true or false gives Boolean, an object gives a map with String
     * keys, an array gives a List and null gives null. Callers need an instanceof check before
     * casting.
     */
    @SerializedName("emojis_custom_size")
    private Object emojisCustomSize;

    @SerializedName("emojis_enabled")
    private boolean emojisEnabled;

    @SerializedName("free_form_reports")
    private boolean freeFormReports;

    @SerializedName("has_menu_widget")
    private boolean hasMenuWidget;

    @SerializedName("header_img")
    private Object headerImg;

    /**
     * Because the type is Object, an array such as [10, 20] arrives as a List holding the Doubles
     * 10.0 and 20.0. By contrast, iconSize and bannerSize get Integers because their element type
     * is declared. Casting an element of this list to Integer throws ClassCastException.
     */
    @SerializedName("header_size")
    private Object headerSize;

    @SerializedName("header_title")
    private String headerTitle;

    @SerializedName("hide_ads")
    private boolean hideAds;

    @SerializedName("icon_img")
    private String iconImg;

    @SerializedName("icon_size")
    private List<Integer> iconSize;

    /**
     * Stored as a String even when it looks numeric, so comparisons with other ids are textual and
     * any letters or leading zeros are kept.
     */
    @SerializedName("id")
    private String id;

    /**
     * The JSON binding comes from the annotation value, not the field name. Renaming this field
     * leaves parsing unchanged, while editing the annotation string changes which key is read and
     * written.
     */
    @SerializedName("is_crosspostable_subreddit")
    private boolean isCrosspostableSubreddit;

    /**
     * For a JSON true or false this holds Boolean.TRUE or Boolean.FALSE. A missing key or null
     * leaves it null, so unlike the primitive boolean fields it can show that no value was sent.
     */
    @SerializedName("is_enrolled_in_new_modmail")
    private Object isEnrolledInNewModmail;

    @SerializedName("key_color")
    private String keyColor;

    @SerializedName("lang")
    private String lang;

    @SerializedName("link_flair_enabled")
    private boolean linkFlairEnabled;

    @SerializedName("link_flair_position")
    private String linkFlairPosition;

    @SerializedName("mobile_banner_image")
    private String mobileBannerImage;

    @SerializedName("name")
    private String name;

    @SerializedName("notification_level")
    private Object notificationLevel;

    @SerializedName("original_content_tag_enabled")
    private boolean originalContentTagEnabled;

    @SerializedName("over18")
    private boolean over18;

    @SerializedName("prediction_leaderboard_entry_type")
    private String predictionLeaderboardEntryType;

    @SerializedName("primary_color")
    private String primaryColor;

    @SerializedName("public_description")
    private String publicDescription;

    @SerializedName("public_description_html")
    private String publicDescriptionHtml;

    @SerializedName("public_traffic")
    private boolean publicTraffic;

    @SerializedName("quarantine")
    private boolean quarantine;

    @SerializedName("restrict_commenting")
    private boolean restrictCommenting;

    @SerializedName("restrict_posting")
    private boolean restrictPosting;

    @SerializedName("show_media")
    private boolean showMedia;

    @SerializedName("show_media_preview")
    private boolean showMediaPreview;

    @SerializedName("spoilers_enabled")
    private boolean spoilersEnabled;

    @SerializedName("submission_type")
    private String submissionType;

    @SerializedName("submit_link_label")
    private String submitLinkLabel;

    @SerializedName("submit_text")
    private String submitText;

    @SerializedName("submit_text_html")
    private String submitTextHtml;

    @SerializedName("submit_text_label")
    private String submitTextLabel;

    @SerializedName("subreddit_type")
    private String subredditType;

    /**
     * A count beyond 2147483647 (Integer.MAX_VALUE) does not wrap around. Gson throws while
     * reading it, so the whole parse fails.
     */
    @SerializedName("subscribers")
    private int subscribers;

    @SerializedName("suggested_comment_sort")
    private String suggestedCommentSort;

    @SerializedName("title")
    private String title;

    @SerializedName("url")
    private String url;

    /**
     * Like the other Object fields, a number here surfaces as a Double, so a JSON 1 becomes 1.0
     * and an equals check against Integer.valueOf(1) is false.
     */
    @SerializedName("user_can_flair_in_sr")
    private Object userCanFlairInSr;

    @SerializedName("user_flair_background_color")
    private Object userFlairBackgroundColor;

    @SerializedName("user_flair_css_class")
    private Object userFlairCssClass;

    @SerializedName("user_flair_enabled_in_sr")
    private boolean userFlairEnabledInSr;

    @SerializedName("user_flair_position")
    private String userFlairPosition;

    /**
     * Each element is converted the way an Object field is, so an entry that is a JSON object
     * becomes a map from String keys to values, with nested numbers as Doubles. An empty JSON
     * array gives an empty list, and a missing key gives null.
     */
    @SerializedName("user_flair_richtext")
    private List<Object> userFlairRichtext;

    @SerializedName("user_flair_template_id")
    private Object userFlairTemplateId;

    @SerializedName("user_flair_text")
    private Object userFlairText;

    @SerializedName("user_flair_text_color")
    private Object userFlairTextColor;

    @SerializedName("user_flair_type")
    private String userFlairType;

    @SerializedName("user_has_favorited")
    private Object userHasFavorited;

    @SerializedName("user_is_banned")
    private Object userIsBanned;

    @SerializedName("user_is_contributor")
    private Object userIsContributor;

    @SerializedName("user_is_moderator")
    private Object userIsModerator;

    @SerializedName("user_is_muted")
    private Object userIsMuted;

    /**
     * Primitive, unlike the Object-typed user_is_* fields around it. A missing or null value reads
     * as false, so this field alone among them cannot distinguish "not sent" from false.
     */
    @SerializedName("user_is_subscriber")
    private boolean userIsSubscriber;

    @SerializedName("user_sr_flair_enabled")
    private Object userSrFlairEnabled;

    @SerializedName("user_sr_theme_enabled")
    private boolean userSrThemeEnabled;

    @SerializedName("whitelist_status")
    private String whitelistStatus;

    @SerializedName("wiki_enabled")
    private boolean wikiEnabled;

    /**
     * Parsed like accountsActive: only whole values in the int range are accepted, and 0 stands
     * for both an absent key and an explicit zero.
     */
    @SerializedName("wls")
    private int wls;

    /**
     * The getters hand back the stored value unchanged and none substitutes a default for a null
     * reference, so a missing string key reaches callers as null.
     */
    public int getAccountsActive() {
        return accountsActive;
    }

    public int getActiveUserCount() {
        return activeUserCount;
    }

    public String getAdvertiserCategory() {
        return advertiserCategory;
    }

    public String getBannerBackgroundColor() {
        return bannerBackgroundColor;
    }

    public String getBannerBackgroundImage() {
        return bannerBackgroundImage;
    }

    public String getBannerImg() {
        return bannerImg;
    }

    /**
     * Returns the list instance held in the field, not a copy. Adding to or clearing the returned
     * list changes this object's state and what a later Gson serialization writes.
     */
    public List<Integer> getBannerSize() {
        return bannerSize;
    }

    public int getCommentScoreHideMins() {
        return commentScoreHideMins;
    }

    public String getCommunityIcon() {
        return communityIcon;
    }

    /**
     * Returns the double as parsed. Casting it to long truncates any fraction, so 1234.9 becomes
     * 1234.
     */
    public double getCreated() {
        return created;
    }

    public double getCreatedUtc() {
        return createdUtc;
    }

    public String getDescription() {
        return description;
    }

    public String getDescriptionHtml() {
        return descriptionHtml;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getDisplayNamePrefixed() {
        return displayNamePrefixed;
    }

    /**
     * The return type is Object, so callers decide how to read it. A cast to the wrong type fails
     * only at the point of the cast, not during parsing.
     */
    public Object getEmojisCustomSize() {
        return emojisCustomSize;
    }

    public Object getHeaderImg() {
        return headerImg;
    }

    public Object getHeaderSize() {
        return headerSize;
    }

    public String getHeaderTitle() {
        return headerTitle;
    }

    public String getIconImg() {
        return iconImg;
    }

    public List<Integer> getIconSize() {
        return iconSize;
    }

    public String getId() {
        return id;
    }

    public Object getIsEnrolledInNewModmail() {
        return isEnrolledInNewModmail;
    }

    public String getKeyColor() {
        return keyColor;
    }

    public String getLang() {
        return lang;
    }

    public String getLinkFlairPosition() {
        return linkFlairPosition;
    }

    public String getMobileBannerImage() {
        return mobileBannerImage;
    }

    public String getName() {
        return name;
    }

    public Object getNotificationLevel() {
        return notificationLevel;
    }

    public String getPredictionLeaderboardEntryType() {
        return predictionLeaderboardEntryType;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public String getPublicDescription() {
        return publicDescription;
    }

    public String getPublicDescriptionHtml() {
        return publicDescriptionHtml;
    }

    public String getSubmissionType() {
        return submissionType;
    }

    public String getSubmitLinkLabel() {
        return submitLinkLabel;
    }

    public String getSubmitText() {
        return submitText;
    }

    public String getSubmitTextHtml() {
        return submitTextHtml;
    }

    public String getSubmitTextLabel() {
        return submitTextLabel;
    }

    public String getSubredditType() {
        return subredditType;
    }

    public int getSubscribers() {
        return subscribers;
    }

    public String getSuggestedCommentSort() {
        return suggestedCommentSort;
    }

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }

    public Object getUserCanFlairInSr() {
        return userCanFlairInSr;
    }

    public Object getUserFlairBackgroundColor() {
        return userFlairBackgroundColor;
    }

    public Object getUserFlairCssClass() {
        return userFlairCssClass;
    }

    public String getUserFlairPosition() {
        return userFlairPosition;
    }

    /**
     * Returns the same list Gson built, with elements still as loosely typed Objects. It is null
     * when the key was missing, so iterate only after a null check.
     */
    public List<Object> getUserFlairRichtext() {
        return userFlairRichtext;
    }

    public Object getUserFlairTemplateId() {
        return userFlairTemplateId;
    }

    public Object getUserFlairText() {
        return userFlairText;
    }

    public Object getUserFlairTextColor() {
        return userFlairTextColor;
    }

    public String getUserFlairType() {
        return userFlairType;
    }

    public Object getUserHasFavorited() {
        return userHasFavorited;
    }

    public Object getUserIsBanned() {
        return userIsBanned;
    }

    public Object getUserIsContributor() {
        return userIsContributor;
    }

    public Object getUserIsModerator() {
        return userIsModerator;
    }

    public Object getUserIsMuted() {
        return userIsMuted;
    }

    /**
     * This boolean accessor uses the get prefix rather than the is prefix of the boolean methods
     * further down, so callers must look it up as getUserIsSubscriber.
     */
    public boolean getUserIsSubscriber() {
        return userIsSubscriber;
    }

    public Object getUserSrFlairEnabled() {
        return userSrFlairEnabled;
    }

    public String getWhitelistStatus() {
        return whitelistStatus;
    }

    public int getWls() {
        return wls;
    }

    /**
     * The boolean accessors from here on use the is prefix followed by the field name. They return
     * the primitive, which is false both for an explicit false and for a key the JSON left out.
     */
    public boolean isAccountsActiveIsFuzzed() {
        return accountsActiveIsFuzzed;
    }

    public boolean isAllOriginalContent() {
        return allOriginalContent;
    }

    public boolean isAllowDiscovery() {
        return allowDiscovery;
    }

    public boolean isAllowGalleries() {
        return allowGalleries;
    }

    public boolean isAllowImages() {
        return allowImages;
    }

    public boolean isAllowPolls() {
        return allowPolls;
    }

    public boolean isAllowPredictions() {
        return allowPredictions;
    }

    public boolean isAllowPredictionsTournament() {
        return allowPredictionsTournament;
    }

    public boolean isAllowVideogifs() {
        return allowVideogifs;
    }

    public boolean isAllowVideos() {
        return allowVideos;
    }

    public boolean isCanAssignLinkFlair() {
        return canAssignLinkFlair;
    }

    public boolean isCanAssignUserFlair() {
        return canAssignUserFlair;
    }

    public boolean isCollapseDeletedComments() {
        return collapseDeletedComments;
    }

    public boolean isCommunityReviewed() {
        return communityReviewed;
    }

    public boolean isDisableContributorRequests() {
        return disableContributorRequests;
    }

    public boolean isEmojisEnabled() {
        return emojisEnabled;
    }

    public boolean isFreeFormReports() {
        return freeFormReports;
    }

    public boolean isHasMenuWidget() {
        return hasMenuWidget;
    }

    public boolean isHideAds() {
        return hideAds;
    }

    /**
     * The name repeats "is" because the prefix sits in front of a field already named
     * isCrosspostableSubreddit. Gson is unaffected, as it binds fields rather than methods.
     */
    public boolean isIsCrosspostableSubreddit() {
        return isCrosspostableSubreddit;
    }

    public boolean isLinkFlairEnabled() {
        return linkFlairEnabled;
    }

    public boolean isOriginalContentTagEnabled() {
        return originalContentTagEnabled;
    }

    public boolean isOver18() {
        return over18;
    }

    public boolean isPublicTraffic() {
        return publicTraffic;
    }

    public boolean isQuarantine() {
        return quarantine;
    }

    public boolean isRestrictCommenting() {
        return restrictCommenting;
    }

    public boolean isRestrictPosting() {
        return restrictPosting;
    }

    public boolean isShowMedia() {
        return showMedia;
    }

    public boolean isShowMediaPreview() {
        return showMediaPreview;
    }

    public boolean isSpoilersEnabled() {
        return spoilersEnabled;
    }

    public boolean isUserFlairEnabledInSr() {
        return userFlairEnabledInSr;
    }

    public boolean isUserSrThemeEnabled() {
        return userSrThemeEnabled;
    }

    public boolean isWikiEnabled() {
        return wikiEnabled;
    }

    /**
     * The setters that follow assign the argument straight to the field with no checks, so
     * negative counts, nulls and empty strings are all accepted. Gson does not call them during
     * parsing; values set through them later are what serialization writes.
     */
    public void setAccountsActive(int accountsActive) {
        this.accountsActive = accountsActive;
    }

    public void setAccountsActiveIsFuzzed(boolean accountsActiveIsFuzzed) {
        this.accountsActiveIsFuzzed = accountsActiveIsFuzzed;
    }

    public void setActiveUserCount(int activeUserCount) {
        this.activeUserCount = activeUserCount;
    }

    public void setAdvertiserCategory(String advertiserCategory) {
        this.advertiserCategory = advertiserCategory;
    }

    public void setAllOriginalContent(boolean allOriginalContent) {
        this.allOriginalContent = allOriginalContent;
    }

    public void setAllowDiscovery(boolean allowDiscovery) {
        this.allowDiscovery = allowDiscovery;
    }

    public void setAllowGalleries(boolean allowGalleries) {
        this.allowGalleries = allowGalleries;
    }

    public void setAllowImages(boolean allowImages) {
        this.allowImages = allowImages;
    }

    public void setAllowPolls(boolean allowPolls) {
        this.allowPolls = allowPolls;
    }

    public void setAllowPredictions(boolean allowPredictions) {
        this.allowPredictions = allowPredictions;
    }

    public void setAllowPredictionsTournament(boolean allowPredictionsTournament) {
        this.allowPredictionsTournament = allowPredictionsTournament;
    }

    public void setAllowVideogifs(boolean allowVideogifs) {
        this.allowVideogifs = allowVideogifs;
    }

    public void setAllowVideos(boolean allowVideos) {
        this.allowVideos = allowVideos;
    }

    public void setBannerBackgroundColor(String bannerBackgroundColor) {
        this.bannerBackgroundColor = bannerBackgroundColor;
    }

    public void setBannerBackgroundImage(String bannerBackgroundImage) {
        this.bannerBackgroundImage = bannerBackgroundImage;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    /**
     * Stores the caller's list reference itself, so later changes the caller makes to that list
     * show through getBannerSize. Passing null makes Gson's default serialization leave the
     * banner_size key out.
     */
    public void setBannerSize(List<Integer> bannerSize) {
        this.bannerSize = bannerSize;
    }

    public void setCanAssignLinkFlair(boolean canAssignLinkFlair) {
        this.canAssignLinkFlair = canAssignLinkFlair;
    }

    public void setCanAssignUserFlair(boolean canAssignUserFlair) {
        this.canAssignUserFlair = canAssignUserFlair;
    }

    public void setCollapseDeletedComments(boolean collapseDeletedComments) {
        this.collapseDeletedComments = collapseDeletedComments;
    }

    public void setCommentScoreHideMins(int commentScoreHideMins) {
        this.commentScoreHideMins = commentScoreHideMins;
    }

    public void setCommunityIcon(String communityIcon) {
        this.communityIcon = communityIcon;
    }

    public void setCommunityReviewed(boolean communityReviewed) {
        this.communityReviewed = communityReviewed;
    }

    /**
     * Accepts any double, including NaN. Gson's default serialization rejects NaN and infinite
     * values with an exception, so storing one here makes writing this object fail.
     */
    public void setCreated(double created) {
        this.created = created;
    }

    public void setCreatedUtc(double createdUtc) {
        this.createdUtc = createdUtc;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDescriptionHtml(String descriptionHtml) {
        this.descriptionHtml = descriptionHtml;
    }

    public void setDisableContributorRequests(boolean disableContributorRequests) {
        this.disableContributorRequests = disableContributorRequests;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setDisplayNamePrefixed(String displayNamePrefixed) {
        this.displayNamePrefixed = displayNamePrefixed;
    }

    /**
     * Any object can be stored. When this instance is serialized, Gson writes the value by its
     * runtime type, so a Map is written as a JSON object and a List as an array.
     */
    public void setEmojisCustomSize(Object emojisCustomSize) {
        this.emojisCustomSize = emojisCustomSize;
    }

    public void setEmojisEnabled(boolean emojisEnabled) {
        this.emojisEnabled = emojisEnabled;
    }

    public void setFreeFormReports(boolean freeFormReports) {
        this.freeFormReports = freeFormReports;
    }

    public void setHasMenuWidget(boolean hasMenuWidget) {
        this.hasMenuWidget = hasMenuWidget;
    }

    public void setHeaderImg(Object headerImg) {
        this.headerImg = headerImg;
    }

    public void setHeaderSize(Object headerSize) {
        this.headerSize = headerSize;
    }

    public void setHeaderTitle(String headerTitle) {
        this.headerTitle = headerTitle;
    }

    public void setHideAds(boolean hideAds) {
        this.hideAds = hideAds;
    }

    public void setIconImg(String iconImg) {
        this.iconImg = iconImg;
    }

    public void setIconSize(List<Integer> iconSize) {
        this.iconSize = iconSize;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsCrosspostableSubreddit(boolean isCrosspostableSubreddit) {
        this.isCrosspostableSubreddit = isCrosspostableSubreddit;
    }

    public void setIsEnrolledInNewModmail(Object isEnrolledInNewModmail) {
        this.isEnrolledInNewModmail = isEnrolledInNewModmail;
    }

    public void setKeyColor(String keyColor) {
        this.keyColor = keyColor;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLinkFlairEnabled(boolean linkFlairEnabled) {
        this.linkFlairEnabled = linkFlairEnabled;
    }

    public void setLinkFlairPosition(String linkFlairPosition) {
        this.linkFlairPosition = linkFlairPosition;
    }

    public void setMobileBannerImage(String mobileBannerImage) {
        this.mobileBannerImage = mobileBannerImage;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNotificationLevel(Object notificationLevel) {
        this.notificationLevel = notificationLevel;
    }

    public void setOriginalContentTagEnabled(boolean originalContentTagEnabled) {
        this.originalContentTagEnabled = originalContentTagEnabled;
    }

    /**
     * A primitive flag cannot be null, so even false is written as an explicit over18 key rather
     * than left out when this object is serialized.
     */
    public void setOver18(boolean over18) {
        this.over18 = over18;
    }

    public void setPredictionLeaderboardEntryType(String predictionLeaderboardEntryType) {
        this.predictionLeaderboardEntryType = predictionLeaderboardEntryType;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }

    public void setPublicDescription(String publicDescription) {
        this.publicDescription = publicDescription;
    }

    public void setPublicDescriptionHtml(String publicDescriptionHtml) {
        this.publicDescriptionHtml = publicDescriptionHtml;
    }

    public void setPublicTraffic(boolean publicTraffic) {
        this.publicTraffic = publicTraffic;
    }

    public void setQuarantine(boolean quarantine) {
        this.quarantine = quarantine;
    }

    public void setRestrictCommenting(boolean restrictCommenting) {
        this.restrictCommenting = restrictCommenting;
    }

    public void setRestrictPosting(boolean restrictPosting) {
        this.restrictPosting = restrictPosting;
    }

    public void setShowMedia(boolean showMedia) {
        this.showMedia = showMedia;
    }

    public void setShowMediaPreview(boolean showMediaPreview) {
        this.showMediaPreview = showMediaPreview;
    }

    public void setSpoilersEnabled(boolean spoilersEnabled) {
        this.spoilersEnabled = spoilersEnabled;
    }

    public void setSubmissionType(String submissionType) {
        this.submissionType = submissionType;
    }

    public void setSubmitLinkLabel(String submitLinkLabel) {
        this.submitLinkLabel = submitLinkLabel;
    }

    public void setSubmitText(String submitText) {
        this.submitText = submitText;
    }

    public void setSubmitTextHtml(String submitTextHtml) {
        this.submitTextHtml = submitTextHtml;
    }

    public void setSubmitTextLabel(String submitTextLabel) {
        this.submitTextLabel = submitTextLabel;
    }

    public void setSubredditType(String subredditType) {
        this.subredditType = subredditType;
    }

    /**
     * No lower bound is enforced, so setSubscribers(-1) is stored and later returned as -1.
     */
    public void setSubscribers(int subscribers) {
        this.subscribers = subscribers;
    }

    public void setSuggestedCommentSort(String suggestedCommentSort) {
        this.suggestedCommentSort = suggestedCommentSort;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUserCanFlairInSr(Object userCanFlairInSr) {
        this.userCanFlairInSr = userCanFlairInSr;
    }

    public void setUserFlairBackgroundColor(Object userFlairBackgroundColor) {
        this.userFlairBackgroundColor = userFlairBackgroundColor;
    }

    public void setUserFlairCssClass(Object userFlairCssClass) {
        this.userFlairCssClass = userFlairCssClass;
    }

    public void setUserFlairEnabledInSr(boolean userFlairEnabledInSr) {
        this.userFlairEnabledInSr = userFlairEnabledInSr;
    }

    public void setUserFlairPosition(String userFlairPosition) {
        this.userFlairPosition = userFlairPosition;
    }

    /**
     * Stores the given list as is, and elements of any type can be added to it. Each element is
     * serialized by its runtime type, so a String becomes a JSON string and a Map a JSON object.
     */
    public void setUserFlairRichtext(List<Object> userFlairRichtext) {
        this.userFlairRichtext = userFlairRichtext;
    }

    public void setUserFlairTemplateId(Object userFlairTemplateId) {
        this.userFlairTemplateId = userFlairTemplateId;
    }

    public void setUserFlairText(Object userFlairText) {
        this.userFlairText = userFlairText;
    }

    public void setUserFlairTextColor(Object userFlairTextColor) {
        this.userFlairTextColor = userFlairTextColor;
    }

    public void setUserFlairType(String userFlairType) {
        this.userFlairType = userFlairType;
    }

    public void setUserHasFavorited(Object userHasFavorited) {
        this.userHasFavorited = userHasFavorited;
    }

    public void setUserIsBanned(Object userIsBanned) {
        this.userIsBanned = userIsBanned;
    }

    public void setUserIsContributor(Object userIsContributor) {
        this.userIsContributor = userIsContributor;
    }

    public void setUserIsModerator(Object userIsModerator) {
        this.userIsModerator = userIsModerator;
    }

    public void setUserIsMuted(Object userIsMuted) {
        this.userIsMuted = userIsMuted;
    }

    /**
     * This is the only setter in the user_is_* group that takes a primitive, matching its boolean
     * field. The others take Object, so they can be reset to null.
     */
    public void setUserIsSubscriber(boolean userIsSubscriber) {
        this.userIsSubscriber = userIsSubscriber;
    }

    public void setUserSrFlairEnabled(Object userSrFlairEnabled) {
        this.userSrFlairEnabled = userSrFlairEnabled;
    }

    public void setUserSrThemeEnabled(boolean userSrThemeEnabled) {
        this.userSrThemeEnabled = userSrThemeEnabled;
    }

    public void setWhitelistStatus(String whitelistStatus) {
        this.whitelistStatus = whitelistStatus;
    }

    public void setWikiEnabled(boolean wikiEnabled) {
        this.wikiEnabled = wikiEnabled;
    }

    /**
     * Stores any int. Serialization writes 0 rather than omitting the key, so parsing a response
     * without wls and writing it back turns the absent key into an explicit 0.
     */
    public void setWls(int wls) {
        this.wls = wls;
    }
}
