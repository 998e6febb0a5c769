/*
 * Holds one JSON settings payload decoded with Gson. Each private field is bound to a snake_case
 * key through @SerializedName, so a Java field can be renamed freely, but changing an annotation
 * string breaks that key's mapping. Gson fills the fields directly by reflection, not through the
 * setters. Callers then read them through plain getters, or build and alter an instance by hand
 * with the setters. No field has an initializer and no accessor checks or converts anything, so a
 * key the payload leaves out reads back as false, 0 or null, the same as if that value had been
 * sent.
 */
package com.lorrovia.reddit.network.response.settings;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * Extends ResponseJson, so whatever that base declares comes along with every instance. There is
 * no explicit constructor, so the implicit no-argument one is what both Gson and hand-building
 * code get.
 */
public class ResponseSetting extends ResponseJson {

    /**
     * Boolean fields take JSON true or false. A quoted "true", in any letter case, gives true and
     * any other quoted text gives false. A number or object in a boolean slot makes the whole
     * parse fail, and a JSON null leaves the field false.
     */
    @SerializedName("threaded_messages")
    private boolean threadedMessages;
    @SerializedName("clickgadget")
    private boolean clickgadget;
    @SerializedName("hide_ups")
    private boolean hideUps;
    @SerializedName("store_visits")
    private boolean storeVisits;
    /**
     * Typed boolean like its neighbours, so this key must arrive as true, false or a quoted
     * string. A numeric value would make Gson reject the entire payload, not just this field.
     */
    @SerializedName("public_server_seconds")
    private boolean publicServerSeconds;
    @SerializedName("public_votes")
    private boolean publicVotes;
    @SerializedName("show_trending")
    private boolean showTrending;
    /**
     * Declared as Object, so Gson picks the Java type from the JSON token. A number such as 12
     * arrives as the Double 12.0, text as a String, a nested object as a Map and an array as a
     * List, while null or an absent key gives null. Readers must test the runtime type before
     * casting.
     */
    @SerializedName("survey_last_seen_time")
    private Object surveyLastSeenTime;
    /**
     * Decoded independently of the individual email flags; nothing in this class forces those to
     * false when this one is true, so each flag keeps exactly what the payload sent.
     */
    @SerializedName("email_unsubscribe_all")
    private boolean emailUnsubscribeAll;
    @SerializedName("private_feeds")
    private boolean privateFeeds;
    @SerializedName("no_profanity")
    private boolean noProfanity;
    @SerializedName("threaded_modmail")
    private boolean threadedModmail;
    @SerializedName("over_18")
    private boolean over18;
    @SerializedName("nightmode")
    private boolean nightmode;
    @SerializedName("allow_clicktracking")
    private boolean allowClicktracking;
    /**
     * String fields keep whatever text the key carries, with no check against a fixed set of
     * values. Gson also turns a bare number or boolean into its text, so 5 reads back as "5".
     */
    @SerializedName("geopopular")
    private String geopopular;
    @SerializedName("beta")
    private boolean beta;
    @SerializedName("enable_default_themes")
    private boolean enableDefaultThemes;
    @SerializedName("monitor_mentions")
    private boolean monitorMentions;
    @SerializedName("show_twitter")
    private boolean showTwitter;
    /**
     * Typed dynamically in the same way as surveyLastSeenTime. A JSON null and a missing key both
     * end as null here, so callers cannot tell which one the server sent.
     */
    @SerializedName("default_theme_sr")
    private Object defaultThemeSr;
    @SerializedName("compress")
    private boolean compress;
    @SerializedName("email_post_reply")
    private boolean emailPostReply;
    /**
     * Int fields accept a plain or quoted whole number, so -4 and "-4" both give -4. A fraction
     * such as 2.5, or a value past the int range such as 3000000000, fails the whole parse. A
     * missing key leaves 0, the same as an explicit 0.
     */
    @SerializedName("min_link_score")
    private int minLinkScore;
    @SerializedName("show_stylesheets")
    private boolean showStylesheets;
    /**
     * Decoded separately from media_preview below; the two strings are independent and nothing
     * here keeps them consistent with each other.
     */
    @SerializedName("media")
    private String media;
    @SerializedName("email_messages")
    private boolean emailMessages;
    /**
     * third_party_personalized_ads, third_party_data_personalized_ads and
     * third_party_site_data_personalized_ads are three distinct keys with three distinct fields. A
     * typo in any one annotation string leaves only that field silently at false.
     */
    @SerializedName("third_party_personalized_ads")
    private boolean thirdPartyPersonalizedAds;
    /**
     * Decoded by the same rules as minLinkScore. Nothing bounds it, so a negative value passes
     * through unchanged.
     */
    @SerializedName("num_comments")
    private int numComments;
    @SerializedName("search_include_over_18")
    private boolean searchIncludeOver18;
    @SerializedName("video_autoplay")
    private boolean videoAutoplay;
    /**
     * Stored as sent, with no parsing into a locale object and no validation, so malformed text is
     * kept rather than rejected.
     */
    @SerializedName("lang")
    private String lang;
    @SerializedName("email_private_message")
    private boolean emailPrivateMessage;
    @SerializedName("send_crosspost_messages")
    private boolean sendCrosspostMessages;
    @SerializedName("bad_comment_autocollapse")
    private String badCommentAutocollapse;
    @SerializedName("min_comment_score")
    private int minCommentScore;
    @SerializedName("research")
    private boolean research;
    @SerializedName("newwindow")
    private boolean newwindow;
    @SerializedName("hide_ads")
    private boolean hideAds;
    @SerializedName("show_link_flair")
    private boolean showLinkFlair;
    @SerializedName("email_digests")
    private boolean emailDigests;
    @SerializedName("highlight_new_comments")
    private boolean highlightNewComments;
    @SerializedName("enable_followers")
    private boolean enableFollowers;
    /**
     * Kept as raw text rather than an enum, so a value this code has never seen is stored as it is
     * instead of failing the parse. Comparisons against it must allow for null.
     */
    @SerializedName("accept_pms")
    private String acceptPms;
    @SerializedName("show_gold_expiration")
    private boolean showGoldExpiration;
    @SerializedName("third_party_data_personalized_ads")
    private boolean thirdPartyDataPersonalizedAds;
    @SerializedName("top_karma_subreddits")
    private boolean topKarmaSubreddits;
    @SerializedName("highlight_controversial")
    private boolean highlightControversial;
    @SerializedName("collapse_left_bar")
    private boolean collapseLeftBar;
    @SerializedName("show_location_based_recommendations")
    private boolean showLocationBasedRecommendations;
    @SerializedName("show_flair")
    private boolean showFlair;
    @SerializedName("email_new_user_welcome")
    private boolean emailNewUserWelcome;
    @SerializedName("activity_relevant_ads")
    private boolean activityRelevantAds;
    @SerializedName("email_community_discovery")
    private boolean emailCommunityDiscovery;
    @SerializedName("third_party_site_data_personalized_ads")
    private boolean thirdPartySiteDataPersonalizedAds;
    @SerializedName("ignore_suggested_sort")
    private boolean ignoreSuggestedSort;
    @SerializedName("collapse_read_messages")
    private boolean collapseReadMessages;
    /**
     * Follows the minLinkScore decoding rules; 0 means the key was either sent as 0 or left out.
     */
    @SerializedName("numsites")
    private int numsites;
    @SerializedName("show_presence")
    private boolean showPresence;
    @SerializedName("design_beta")
    private boolean designBeta;
    @SerializedName("live_orangereds")
    private boolean liveOrangereds;
    /**
     * Stored verbatim, with no case folding or length check, so "us" and "US" stay distinct
     * values.
     */
    @SerializedName("country_code")
    private String countryCode;
    @SerializedName("label_nsfw")
    private boolean labelNsfw;
    @SerializedName("email_chat_request")
    private boolean emailChatRequest;
    @SerializedName("domain_details")
    private boolean domainDetails;
    @SerializedName("third_party_site_data_personalized_content")
    private boolean thirdPartySiteDataPersonalizedContent;
    /**
     * Passed through unchanged; code that switches on it needs a branch for null and for values it
     * does not recognise.
     */
    @SerializedName("default_comment_sort")
    private String defaultCommentSort;
    @SerializedName("email_upvote_comment")
    private boolean emailUpvoteComment;
    @SerializedName("email_upvote_post")
    private boolean emailUpvotePost;
    @SerializedName("show_snoovatar")
    private boolean showSnoovatar;
    @SerializedName("hide_downs")
    private boolean hideDowns;
    @SerializedName("email_comment_reply")
    private boolean emailCommentReply;
    @SerializedName("media_preview")
    private String mediaPreview;
    @SerializedName("mark_messages_read")
    private boolean markMessagesRead;
    @SerializedName("profile_opt_out")
    private boolean profileOptOut;
    @SerializedName("email_user_new_follower")
    private boolean emailUserNewFollower;
    @SerializedName("send_welcome_messages")
    private boolean sendWelcomeMessages;
    @SerializedName("hide_from_robots")
    private boolean hideFromRobots;
    @SerializedName("email_username_mention")
    private boolean emailUsernameMention;
    /**
     * Free text like the other String fields; a JSON null and an absent key both leave it null.
     */
    @SerializedName("layout")
    private String layout;
    @SerializedName("use_global_defaults")
    private boolean useGlobalDefaults;
    @SerializedName("feed_recommendations_enabled")
    private boolean feedRecommendationsEnabled;
    @SerializedName("legacy_search")
    private boolean legacySearch;

    /**
     * Accessors are ordered alphabetically, not in field order: getters for non-boolean fields
     * come first, then is-getters for booleans, then every setter. Each one returns the stored
     * value directly, so this getter returns null when accept_pms was absent or null.
     */
    public String getAcceptPms() {
        return acceptPms;
    }

    public String getBadCommentAutocollapse() {
        return badCommentAutocollapse;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getDefaultCommentSort() {
        return defaultCommentSort;
    }

    /**
     * Hands out the same reference Gson stored, so mutating a returned Map or List changes what
     * every later caller sees.
     */
    public Object getDefaultThemeSr() {
        return defaultThemeSr;
    }

    public String getGeopopular() {
        return geopopular;
    }

    public String getLang() {
        return lang;
    }

    public String getLayout() {
        return layout;
    }

    public String getMedia() {
        return media;
    }

    public String getMediaPreview() {
        return mediaPreview;
    }

    /**
     * Returns an int and never null; since 0 covers both an explicit 0 and a missing key, a caller
     * cannot use this value to detect whether the server sent the key.
     */
    public int getMinCommentScore() {
        return minCommentScore;
    }

    public int getMinLinkScore() {
        return minLinkScore;
    }

    public int getNumComments() {
        return numComments;
    }

    public int getNumsites() {
        return numsites;
    }

    /**
     * May return null, a Double, a String, a Map or a List, depending on the JSON token that
     * arrived; the field comment gives the mapping.
     */
    public Object getSurveyLastSeenTime() {
        return surveyLastSeenTime;
    }

    /**
     * Boolean getters use the is prefix and cannot return null. false stands for a sent false and
     * for an absent or null key alike.
     */
    public boolean isActivityRelevantAds() {
        return activityRelevantAds;
    }

    public boolean isAllowClicktracking() {
        return allowClicktracking;
    }

    public boolean isBeta() {
        return beta;
    }

    public boolean isClickgadget() {
        return clickgadget;
    }

    public boolean isCollapseLeftBar() {
        return collapseLeftBar;
    }

    public boolean isCollapseReadMessages() {
        return collapseReadMessages;
    }

    public boolean isCompress() {
        return compress;
    }

    public boolean isDesignBeta() {
        return designBeta;
    }

    public boolean isDomainDetails() {
        return domainDetails;
    }

    public boolean isEmailChatRequest() {
        return emailChatRequest;
    }

    public boolean isEmailCommentReply() {
        return emailCommentReply;
    }

    public boolean isEmailCommunityDiscovery() {
        return emailCommunityDiscovery;
    }

    public boolean isEmailDigests() {
        return emailDigests;
    }

    public boolean isEmailMessages() {
        return emailMessages;
    }

    public boolean isEmailNewUserWelcome() {
        return emailNewUserWelcome;
    }

    public boolean isEmailPostReply() {
        return emailPostReply;
    }

    public boolean isEmailPrivateMessage() {
        return emailPrivateMessage;
    }

    public boolean isEmailUnsubscribeAll() {
        return emailUnsubscribeAll;
    }

    public boolean isEmailUpvoteComment() {
        return emailUpvoteComment;
    }

    public boolean isEmailUpvotePost() {
        return emailUpvotePost;
    }

    public boolean isEmailUserNewFollower() {
        return emailUserNewFollower;
    }

    public boolean isEmailUsernameMention() {
        return emailUsernameMention;
    }

    public boolean isEnableDefaultThemes() {
        return enableDefaultThemes;
    }

    public boolean isEnableFollowers() {
        return enableFollowers;
    }

    public boolean isFeedRecommendationsEnabled() {
        return feedRecommendationsEnabled;
    }

    public boolean isHideAds() {
        return hideAds;
    }

    public boolean isHideDowns() {
        return hideDowns;
    }

    public boolean isHideFromRobots() {
        return hideFromRobots;
    }

    public boolean isHideUps() {
        return hideUps;
    }

    public boolean isHighlightControversial() {
        return highlightControversial;
    }

    public boolean isHighlightNewComments() {
        return highlightNewComments;
    }

    public boolean isIgnoreSuggestedSort() {
        return ignoreSuggestedSort;
    }

    public boolean isLabelNsfw() {
        return labelNsfw;
    }

    public boolean isLegacySearch() {
        return legacySearch;
    }

    public boolean isLiveOrangereds() {
        return liveOrangereds;
    }

    public boolean isMarkMessagesRead() {
        return markMessagesRead;
    }

    public boolean isMonitorMentions() {
        return monitorMentions;
    }

    public boolean isNewwindow() {
        return newwindow;
    }

    public boolean isNightmode() {
        return nightmode;
    }

    public boolean isNoProfanity() {
        return noProfanity;
    }

    /**
     * Reads over_18 only. search_include_over_18 is a separate flag with its own accessor, and
     * nothing here ties the two together, so one can be true while the other is false.
     */
    public boolean isOver18() {
        return over18;
    }

    public boolean isPrivateFeeds() {
        return privateFeeds;
    }

    public boolean isProfileOptOut() {
        return profileOptOut;
    }

    public boolean isPublicServerSeconds() {
        return publicServerSeconds;
    }

    public boolean isPublicVotes() {
        return publicVotes;
    }

    public boolean isResearch() {
        return research;
    }

    /**
     * Independent of isOver18; it reflects only the search_include_over_18 key.
     */
    public boolean isSearchIncludeOver18() {
        return searchIncludeOver18;
    }

    public boolean isSendCrosspostMessages() {
        return sendCrosspostMessages;
    }

    public boolean isSendWelcomeMessages() {
        return sendWelcomeMessages;
    }

    public boolean isShowFlair() {
        return showFlair;
    }

    public boolean isShowGoldExpiration() {
        return showGoldExpiration;
    }

    public boolean isShowLinkFlair() {
        return showLinkFlair;
    }

    public boolean isShowLocationBasedRecommendations() {
        return showLocationBasedRecommendations;
    }

    public boolean isShowPresence() {
        return showPresence;
    }

    public boolean isShowSnoovatar() {
        return showSnoovatar;
    }

    public boolean isShowStylesheets() {
        return showStylesheets;
    }

    public boolean isShowTrending() {
        return showTrending;
    }

    public boolean isShowTwitter() {
        return showTwitter;
    }

    public boolean isStoreVisits() {
        return storeVisits;
    }

    public boolean isThirdPartyDataPersonalizedAds() {
        return thirdPartyDataPersonalizedAds;
    }

    public boolean isThirdPartyPersonalizedAds() {
        return thirdPartyPersonalizedAds;
    }

    public boolean isThirdPartySiteDataPersonalizedAds() {
        return thirdPartySiteDataPersonalizedAds;
    }

    public boolean isThirdPartySiteDataPersonalizedContent() {
        return thirdPartySiteDataPersonalizedContent;
    }

    public boolean isThreadedMessages() {
        return threadedMessages;
    }

    public boolean isThreadedModmail() {
        return threadedModmail;
    }

    public boolean isTopKarmaSubreddits() {
        return topKarmaSubreddits;
    }

    public boolean isUseGlobalDefaults() {
        return useGlobalDefaults;
    }

    public boolean isVideoAutoplay() {
        return videoAutoplay;
    }

    /**
     * Setters overwrite their field with no check, no normalisation and no notification, and they
     * change only this instance in memory. Passing null is allowed and makes getAcceptPms return
     * null afterwards.
     */
    public void setAcceptPms(String acceptPms) {
        this.acceptPms = acceptPms;
    }

    public void setActivityRelevantAds(boolean activityRelevantAds) {
        this.activityRelevantAds = activityRelevantAds;
    }

    public void setAllowClicktracking(boolean allowClicktracking) {
        this.allowClicktracking = allowClicktracking;
    }

    public void setBadCommentAutocollapse(String badCommentAutocollapse) {
        this.badCommentAutocollapse = badCommentAutocollapse;
    }

    public void setBeta(boolean beta) {
        this.beta = beta;
    }

    public void setClickgadget(boolean clickgadget) {
        this.clickgadget = clickgadget;
    }

    public void setCollapseLeftBar(boolean collapseLeftBar) {
        this.collapseLeftBar = collapseLeftBar;
    }

    public void setCollapseReadMessages(boolean collapseReadMessages) {
        this.collapseReadMessages = collapseReadMessages;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setDefaultCommentSort(String defaultCommentSort) {
        this.defaultCommentSort = defaultCommentSort;
    }

    /**
     * Accepts any Object, so a caller can store a type Gson would never produce for this key, such
     * as an Integer. Readers that expect only Double, String, Map or List would then meet a type
     * they do not handle.
     */
    public void setDefaultThemeSr(Object defaultThemeSr) {
        this.defaultThemeSr = defaultThemeSr;
    }

    public void setDesignBeta(boolean designBeta) {
        this.designBeta = designBeta;
    }

    public void setDomainDetails(boolean domainDetails) {
        this.domainDetails = domainDetails;
    }

    public void setEmailChatRequest(boolean emailChatRequest) {
        this.emailChatRequest = emailChatRequest;
    }

    public void setEmailCommentReply(boolean emailCommentReply) {
        this.emailCommentReply = emailCommentReply;
    }

    public void setEmailCommunityDiscovery(boolean emailCommunityDiscovery) {
        this.emailCommunityDiscovery = emailCommunityDiscovery;
    }

    public void setEmailDigests(boolean emailDigests) {
        this.emailDigests = emailDigests;
    }

    public void setEmailMessages(boolean emailMessages) {
        this.emailMessages = emailMessages;
    }

    public void setEmailNewUserWelcome(boolean emailNewUserWelcome) {
        this.emailNewUserWelcome = emailNewUserWelcome;
    }

    public void setEmailPostReply(boolean emailPostReply) {
        this.emailPostReply = emailPostReply;
    }

    public void setEmailPrivateMessage(boolean emailPrivateMessage) {
        this.emailPrivateMessage = emailPrivateMessage;
    }

    public void setEmailUnsubscribeAll(boolean emailUnsubscribeAll) {
        this.emailUnsubscribeAll = emailUnsubscribeAll;
    }

    public void setEmailUpvoteComment(boolean emailUpvoteComment) {
        this.emailUpvoteComment = emailUpvoteComment;
    }

    public void setEmailUpvotePost(boolean emailUpvotePost) {
        this.emailUpvotePost = emailUpvotePost;
    }

    public void setEmailUserNewFollower(boolean emailUserNewFollower) {
        this.emailUserNewFollower = emailUserNewFollower;
    }

    public void setEmailUsernameMention(boolean emailUsernameMention) {
        this.emailUsernameMention = emailUsernameMention;
    }

    public void setEnableDefaultThemes(boolean enableDefaultThemes) {
        this.enableDefaultThemes = enableDefaultThemes;
    }

    public void setEnableFollowers(boolean enableFollowers) {
        this.enableFollowers = enableFollowers;
    }

    public void setFeedRecommendationsEnabled(boolean feedRecommendationsEnabled) {
        this.feedRecommendationsEnabled = feedRecommendationsEnabled;
    }

    public void setGeopopular(String geopopular) {
        this.geopopular = geopopular;
    }

    public void setHideAds(boolean hideAds) {
        this.hideAds = hideAds;
    }

    public void setHideDowns(boolean hideDowns) {
        this.hideDowns = hideDowns;
    }

    public void setHideFromRobots(boolean hideFromRobots) {
        this.hideFromRobots = hideFromRobots;
    }

    public void setHideUps(boolean hideUps) {
        this.hideUps = hideUps;
    }

    public void setHighlightControversial(boolean highlightControversial) {
        this.highlightControversial = highlightControversial;
    }

    public void setHighlightNewComments(boolean highlightNewComments) {
        this.highlightNewComments = highlightNewComments;
    }

    public void setIgnoreSuggestedSort(boolean ignoreSuggestedSort) {
        this.ignoreSuggestedSort = ignoreSuggestedSort;
    }

    public void setLabelNsfw(boolean labelNsfw) {
        this.labelNsfw = labelNsfw;
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setLayout(String layout) {
        this.layout = layout;
    }

    public void setLegacySearch(boolean legacySearch) {
        this.legacySearch = legacySearch;
    }

    public void setLiveOrangereds(boolean liveOrangereds) {
        this.liveOrangereds = liveOrangereds;
    }

    public void setMarkMessagesRead(boolean markMessagesRead) {
        this.markMessagesRead = markMessagesRead;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setMediaPreview(String mediaPreview) {
        this.mediaPreview = mediaPreview;
    }

    /**
     * Stores any int, including negatives; a value set by hand has no range limit beyond int
     * itself.
     */
    public void setMinCommentScore(int minCommentScore) {
        this.minCommentScore = minCommentScore;
    }

    public void setMinLinkScore(int minLinkScore) {
        this.minLinkScore = minLinkScore;
    }

    public void setMonitorMentions(boolean monitorMentions) {
        this.monitorMentions = monitorMentions;
    }

    public void setNewwindow(boolean newwindow) {
        this.newwindow = newwindow;
    }

    public void setNightmode(boolean nightmode) {
        this.nightmode = nightmode;
    }

    public void setNoProfanity(boolean noProfanity) {
        this.noProfanity = noProfanity;
    }

    public void setNumComments(int numComments) {
        this.numComments = numComments;
    }

    public void setNumsites(int numsites) {
        this.numsites = numsites;
    }

    public void setOver18(boolean over18) {
        this.over18 = over18;
    }

    public void setPrivateFeeds(boolean privateFeeds) {
        this.privateFeeds = privateFeeds;
    }

    public void setProfileOptOut(boolean profileOptOut) {
        this.profileOptOut = profileOptOut;
    }

    public void setPublicServerSeconds(boolean publicServerSeconds) {
        this.publicServerSeconds = publicServerSeconds;
    }

    public void setPublicVotes(boolean publicVotes) {
        this.publicVotes = publicVotes;
    }

    public void setResearch(boolean research) {
        this.research = research;
    }

    public void setSearchIncludeOver18(boolean searchIncludeOver18) {
        this.searchIncludeOver18 = searchIncludeOver18;
    }

    public void setSendCrosspostMessages(boolean sendCrosspostMessages) {
        this.sendCrosspostMessages = sendCrosspostMessages;
    }

    public void setSendWelcomeMessages(boolean sendWelcomeMessages) {
        this.sendWelcomeMessages = sendWelcomeMessages;
    }

    public void setShowFlair(boolean showFlair) {
        this.showFlair = showFlair;
    }

    public void setShowGoldExpiration(boolean showGoldExpiration) {
        this.showGoldExpiration = showGoldExpiration;
    }

    public void setShowLinkFlair(boolean showLinkFlair) {
        this.showLinkFlair = showLinkFlair;
    }

    public void setShowLocationBasedRecommendations(boolean showLocationBasedRecommendations) {
        this.showLocationBasedRecommendations = showLocationBasedRecommendations;
    }

    public void setShowPresence(boolean showPresence) {
        this.showPresence = showPresence;
    }

    public void setShowSnoovatar(boolean showSnoovatar) {
        this.showSnoovatar = showSnoovatar;
    }

    public void setShowStylesheets(boolean showStylesheets) {
        this.showStylesheets = showStylesheets;
    }

    public void setShowTrending(boolean showTrending) {
        this.showTrending = showTrending;
    }

    public void setShowTwitter(boolean showTwitter) {
        this.showTwitter = showTwitter;
    }

    public void setStoreVisits(boolean storeVisits) {
        this.storeVisits = storeVisits;
    }

    /**
     * Like setDefaultThemeSr, stores the reference as given, so a mutable object passed in stays
     * shared with the caller.
     */
    public void setSurveyLastSeenTime(Object surveyLastSeenTime) {
        this.surveyLastSeenTime = surveyLastSeenTime;
    }

    public void setThirdPartyDataPersonalizedAds(boolean thirdPartyDataPersonalizedAds) {
        this.thirdPartyDataPersonalizedAds = thirdPartyDataPersonalizedAds;
    }

    public void setThirdPartyPersonalizedAds(boolean thirdPartyPersonalizedAds) {
        this.thirdPartyPersonalizedAds = thirdPartyPersonalizedAds;
    }

    public void setThirdPartySiteDataPersonalizedAds(boolean thirdPartySiteDataPersonalizedAds) {
        this.thirdPartySiteDataPersonalizedAds = thirdPartySiteDataPersonalizedAds;
    }

    public void setThirdPartySiteDataPersonalizedContent(boolean thirdPartySiteDataPersonalizedContent) {
        this.thirdPartySiteDataPersonalizedContent = thirdPartySiteDataPersonalizedContent;
    }

    public void setThreadedMessages(boolean threadedMessages) {
        this.threadedMessages = threadedMessages;
    }

    public void setThreadedModmail(boolean threadedModmail) {
        this.threadedModmail = threadedModmail;
    }

    public void setTopKarmaSubreddits(boolean topKarmaSubreddits) {
        this.topKarmaSubreddits = topKarmaSubreddits;
    }

    public void setUseGlobalDefaults(boolean useGlobalDefaults) {
        this.useGlobalDefaults = useGlobalDefaults;
    }

    /**
     * Like every other setter, it performs one assignment to its own field, so calling setters in
     * any order yields the same final state.
     */
    public void setVideoAutoplay(boolean videoAutoplay) {
        this.videoAutoplay = videoAutoplay;
    }
}
