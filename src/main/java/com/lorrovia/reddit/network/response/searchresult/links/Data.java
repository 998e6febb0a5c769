/*
 * Holds the values of one JSON object from a search-result response, with each private field bound
 * to a JSON key by its @SerializedName string. Gson calls the implicit no-argument constructor and
 * then fills the fields directly by reflection. Any key missing from the object being read leaves
 * its field at the Java default: null, 0, 0.0 or false. The class carries keys such as after,
 * before, dist and children alongside keys such as title, score and url. The accessors read and
 * write the fields one to one.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Nothing here steers Gson beyond the key names, and the class declares no constructor, so the
 * implicit public one is used. When an instance is written back out with a default Gson, fields
 * holding null are left out of the output, so keys that arrived as explicit nulls do not reappear
 * after a round trip.
 */
public class Data {

	/**
	 * Fields typed Object take whatever shape the JSON value has, chosen by Gson at parse time. A
	 * string becomes String, true or false becomes Boolean, an array becomes an ArrayList, an
	 * object becomes a LinkedTreeMap and any number becomes a Double, so a value of 5 arrives as
	 * 5.0. Callers must test the runtime type before casting.
	 */
	@SerializedName("approved_at_utc")
	private Object approvedAtUtc;

	@SerializedName("subreddit")
	private String subreddit;

	@SerializedName("selftext")
	private String selftext;

	/**
	 * Each element of a List<Object> field is built by the same rules as a plain Object field. An
	 * empty JSON array gives an empty list, while a missing key or JSON null gives null, so code
	 * iterating this list must guard against null.
	 */
	@SerializedName("user_reports")
	private List<Object> userReports;

	/**
	 * Boolean fields accept JSON true or false, or a string passed through Boolean.parseBoolean,
	 * where "true" in any case gives true and every other string gives false. A JSON number or
	 * object here makes Gson's fromJson throw JsonSyntaxException.
	 */
	@SerializedName("saved")
	private boolean saved;

	@SerializedName("mod_reason_title")
	private Object modReasonTitle;

	/**
	 * Int fields take only whole JSON numbers that fit in 32 bits. A value such as 2.5, or one
	 * above 2147483647, makes Gson throw JsonSyntaxException instead of rounding or clamping. A
	 * quoted number such as "3" is accepted and stored as 3.
	 */
	@SerializedName("gilded")
	private int gilded;

	@SerializedName("clicked")
	private boolean clicked;

	@SerializedName("title")
	private String title;

	/**
	 * The Java name differs from the JSON key in casing, and Gson matches only the annotation
	 * string. The field can be renamed without affecting parsing, but any change to the string
	 * stops the key from binding and leaves the list null.
	 */
	@SerializedName("link_flair_richtext")
	private List<FlairRichtextItem> linkFlairRichText;

	@SerializedName("subreddit_name_prefixed")
	private String subredditNamePrefixed;

	@SerializedName("hidden")
	private boolean hidden;

	/**
	 * A missing key and an explicit 0 both leave this at 0, so callers cannot tell them apart. The
	 * same holds for every primitive field, because Gson skips a JSON null for a primitive rather
	 * than failing.
	 */
	@SerializedName("pwls")
	private int pwls;

	@SerializedName("link_flair_css_class")
	private String linkFlairCssClass;

	@SerializedName("downs")
	private int downs;

	@SerializedName("thumbnail_height")
	private int thumbnailHeight;

	@SerializedName("top_awarded_type")
	private Object topAwardedType;

	@SerializedName("hide_score")
	private boolean hideScore;

	@SerializedName("name")
	private String name;

	@SerializedName("quarantine")
	private boolean quarantine;

	@SerializedName("link_flair_text_color")
	private String linkFlairTextColor;

	/**
	 * JSON integers also fit a double, so a value sent as 1 is stored as 1.0. No range is enforced
	 * here or in the setter.
	 */
	@SerializedName("upvote_ratio")
	private double upvoteRatio;

	@SerializedName("author_flair_background_color")
	private Object authorFlairBackgroundColor;

	@SerializedName("subreddit_type")
	private String subredditType;

	@SerializedName("ups")
	private int ups;

	@SerializedName("total_awards_received")
	private int totalAwardsReceived;

	/**
	 * A nested object is parsed into the declared type when the key holds a JSON object. A missing
	 * key or null leaves the reference null, so a chained call such as a getter on the result of
	 * getMediaEmbed() needs a null check first.
	 */
	@SerializedName("media_embed")
	private MediaEmbed mediaEmbed;

	@SerializedName("thumbnail_width")
	private int thumbnailWidth;

	@SerializedName("author_flair_template_id")
	private Object authorFlairTemplateId;

	/**
	 * Because this field name itself starts with is, its getter is isIsOriginalContent and its
	 * setter is setIsOriginalContent. The other is-prefixed fields follow the same doubled
	 * pattern.
	 */
	@SerializedName("is_original_content")
	private boolean isOriginalContent;

	@SerializedName("secure_media")
	private Object secureMedia;

	@SerializedName("is_reddit_media_domain")
	private boolean isRedditMediaDomain;

	@SerializedName("is_meta")
	private boolean isMeta;

	@SerializedName("category")
	private Object category;

	@SerializedName("secure_media_embed")
	private SecureMediaEmbed secureMediaEmbed;

	@SerializedName("removal_reason")
	private Object removalReason;

	@SerializedName("link_flair_text")
	private String linkFlairText;

	@SerializedName("can_mod_post")
	private boolean canModPost;

	@SerializedName("score")
	private int score;

	@SerializedName("approved_by")
	private Object approvedBy;

	@SerializedName("thumbnail")
	private String thumbnail;

	@SerializedName("edited")
	private boolean edited;

	@SerializedName("author_flair_css_class")
	private Object authorFlairCssClass;

	@SerializedName("author_flair_richtext")
	private List<Object> authorFlairRichtext;

	@SerializedName("gildings")
	private Gildings gildings;

	@SerializedName("content_categories")
	private Object contentCategories;

	@SerializedName("is_self")
	private boolean isSelf;

	@SerializedName("modhash")
	private String modhash;

	@SerializedName("geo_filter")
	private String geoFilter;

	@SerializedName("all_awardings")
	private List<AllAwardingsItem> allAwardings;

	@SerializedName("treatment_tags")
	private List<Object> treatmentTags;

	@SerializedName("visited")
	private boolean visited;

	@SerializedName("removed_by")
	private Object removedBy;

	@SerializedName("link_flair_type")
	private String linkFlairType;

	@SerializedName("wls")
	private int wls;

	@SerializedName("removed_by_category")
	private Object removedByCategory;

	@SerializedName("banned_by")
	private Object bannedBy;

	@SerializedName("author_flair_type")
	private String authorFlairType;

	@SerializedName("likes")
	private Object likes;

	@SerializedName("suggested_sort")
	private String suggestedSort;

	@SerializedName("banned_at_utc")
	private Object bannedAtUtc;

	/**
	 * Because viewCount is an Object, a numeric count arrives as a Double. Casting getViewCount()
	 * straight to Integer throws ClassCastException; a working read checks instanceof Number and
	 * then calls intValue().
	 */
	@SerializedName("view_count")
	private Object viewCount;

	@SerializedName("archived")
	private boolean archived;

	@SerializedName("no_follow")
	private boolean noFollow;

	@SerializedName("is_crosspostable")
	private boolean isCrosspostable;

	@SerializedName("pinned")
	private boolean pinned;

	@SerializedName("over_18")
	private boolean over18;

	@SerializedName("preview")
	private Preview preview;

	@SerializedName("awarders")
	private List<Object> awarders;

	@SerializedName("media_only")
	private boolean mediaOnly;

	@SerializedName("link_flair_template_id")
	private String linkFlairTemplateId;

	@SerializedName("can_gild")
	private boolean canGild;

	@SerializedName("spoiler")
	private boolean spoiler;

	@SerializedName("locked")
	private boolean locked;

	@SerializedName("author_flair_text")
	private Object authorFlairText;

	/**
	 * created_utc and created are doubles, so a value with a fractional part parses without error,
	 * unlike the int fields. Whole numbers up to 2^53 are held exactly.
	 */
	@SerializedName("created_utc")
	private double createdUtc;

	@SerializedName("link_flair_background_color")
	private String linkFlairBackgroundColor;

	@SerializedName("id")
	private String id;

	@SerializedName("mod_reason_by")
	private Object modReasonBy;

	@SerializedName("is_robot_indexable")
	private boolean isRobotIndexable;

	@SerializedName("report_reasons")
	private Object reportReasons;

	@SerializedName("author")
	private String author;

	@SerializedName("discussion_type")
	private Object discussionType;

	@SerializedName("num_comments")
	private int numComments;

	@SerializedName("send_replies")
	private boolean sendReplies;

	@SerializedName("whitelist_status")
	private String whitelistStatus;

	@SerializedName("contest_mode")
	private boolean contestMode;

	@SerializedName("mod_reports")
	private List<Object> modReports;

	@SerializedName("author_patreon_flair")
	private boolean authorPatreonFlair;

	@SerializedName("author_flair_text_color")
	private Object authorFlairTextColor;

	@SerializedName("permalink")
	private String permalink;

	@SerializedName("parent_whitelist_status")
	private String parentWhitelistStatus;

	@SerializedName("stickied")
	private boolean stickied;

	@SerializedName("url")
	private String url;

	@SerializedName("subreddit_subscribers")
	private int subredditSubscribers;

	@SerializedName("num_crossposts")
	private int numCrossposts;

	@SerializedName("is_video")
	private boolean isVideo;

	@SerializedName("media")
	private Object media;

	@SerializedName("is_created_from_ads_ui")
	private boolean isCreatedFromAdsUi;

	@SerializedName("mod_note")
	private Object modNote;

	@SerializedName("domain")
	private String domain;

	@SerializedName("url_overridden_by_dest")
	private String urlOverriddenByDest;

	@SerializedName("selftext_html")
	private Object selftextHtml;

	@SerializedName("post_hint")
	private String postHint;

	@SerializedName("allow_live_comments")
	private boolean allowLiveComments;

	@SerializedName("num_reports")
	private Object numReports;

	@SerializedName("distinguished")
	private Object distinguished;

	/**
	 * before is an Object, while after is a String. A number sent for before comes back as a
	 * Double, whereas after holds only a String or null. Gson's string handling turns a JSON
	 * number or boolean sent for after into its text form, and a JSON object or array there
	 * throws.
	 */
	@SerializedName("before")
	private Object before;

	@SerializedName("dist")
	private int dist;

	@SerializedName("subreddit_id")
	private String subredditId;

	/**
	 * children binds a JSON array of objects, each parsed into a ChildrenItem by the same field
	 * rules. Order follows the array, an empty array gives an empty list, and an absent key gives
	 * null.
	 */
	@SerializedName("children")
	private List<ChildrenItem> children;

	@SerializedName("created")
	private double created;

	@SerializedName("after")
	private String after;

	@SerializedName("author_fullname")
	private String authorFullname;

	@SerializedName("author_premium")
	private boolean authorPremium;

	@SerializedName("facets")
	private Facets facets;

	/**
	 * Getters return the stored value or reference as it is, with no default substituted.
	 * Object-typed getters return null for absent keys, so each caller picks its own fallback.
	 */
	public String getAfter() {
		return after;
	}

	/**
	 * List getters hand back the list the field holds, not a copy. Adding to or clearing the
	 * returned list changes this object's state for every other holder of it.
	 */
	public List<AllAwardingsItem> getAllAwardings() {
		return allAwardings;
	}

	public Object getApprovedAtUtc() {
		return approvedAtUtc;
	}

	public Object getApprovedBy() {
		return approvedBy;
	}

	public String getAuthor() {
		return author;
	}

	public Object getAuthorFlairBackgroundColor() {
		return authorFlairBackgroundColor;
	}

	public Object getAuthorFlairCssClass() {
		return authorFlairCssClass;
	}

	public List<Object> getAuthorFlairRichtext() {
		return authorFlairRichtext;
	}

	public Object getAuthorFlairTemplateId() {
		return authorFlairTemplateId;
	}

	public Object getAuthorFlairText() {
		return authorFlairText;
	}

	public Object getAuthorFlairTextColor() {
		return authorFlairTextColor;
	}

	public String getAuthorFlairType() {
		return authorFlairType;
	}

	public String getAuthorFullname() {
		return authorFullname;
	}

	public List<Object> getAwarders() {
		return awarders;
	}

	public Object getBannedAtUtc() {
		return bannedAtUtc;
	}

	public Object getBannedBy() {
		return bannedBy;
	}

	public Object getBefore() {
		return before;
	}

	public Object getCategory() {
		return category;
	}

	/**
	 * Callers should treat null (the key was absent) and an empty list (the array was empty) as
	 * separate cases.
	 */
	public List<ChildrenItem> getChildren() {
		return children;
	}

	public Object getContentCategories() {
		return contentCategories;
	}

	public double getCreated() {
		return created;
	}

	public double getCreatedUtc() {
		return createdUtc;
	}

	public Object getDiscussionType() {
		return discussionType;
	}

	public int getDist() {
		return dist;
	}

	public Object getDistinguished() {
		return distinguished;
	}

	public String getDomain() {
		return domain;
	}

	public int getDowns() {
		return downs;
	}

	public Facets getFacets() {
		return facets;
	}

	public String getGeoFilter() {
		return geoFilter;
	}

	public int getGilded() {
		return gilded;
	}

	public Gildings getGildings() {
		return gildings;
	}

	public String getId() {
		return id;
	}

	public Object getLikes() {
		return likes;
	}

	public String getLinkFlairBackgroundColor() {
		return linkFlairBackgroundColor;
	}

	public String getLinkFlairCssClass() {
		return linkFlairCssClass;
	}

	public List<FlairRichtextItem> getLinkFlairRichText() {
		return linkFlairRichText;
	}

	public String getLinkFlairTemplateId() {
		return linkFlairTemplateId;
	}

	public String getLinkFlairText() {
		return linkFlairText;
	}

	public String getLinkFlairTextColor() {
		return linkFlairTextColor;
	}

	public String getLinkFlairType() {
		return linkFlairType;
	}

	/**
	 * media may be a map, list, string, number or null, depending on the JSON, by the Object rules
	 * noted at approvedAtUtc. A LinkedTreeMap result is read by key lookup, not through typed
	 * getters.
	 */
	public Object getMedia() {
		return media;
	}

	public MediaEmbed getMediaEmbed() {
		return mediaEmbed;
	}

	public Object getModNote() {
		return modNote;
	}

	public Object getModReasonBy() {
		return modReasonBy;
	}

	public Object getModReasonTitle() {
		return modReasonTitle;
	}

	public List<Object> getModReports() {
		return modReports;
	}

	public String getModhash() {
		return modhash;
	}

	public String getName() {
		return name;
	}

	public int getNumComments() {
		return numComments;
	}

	public int getNumCrossposts() {
		return numCrossposts;
	}

	public Object getNumReports() {
		return numReports;
	}

	public String getParentWhitelistStatus() {
		return parentWhitelistStatus;
	}

	public String getPermalink() {
		return permalink;
	}

	public String getPostHint() {
		return postHint;
	}

	public Preview getPreview() {
		return preview;
	}

	public int getPwls() {
		return pwls;
	}

	public Object getRemovalReason() {
		return removalReason;
	}

	public Object getRemovedBy() {
		return removedBy;
	}

	public Object getRemovedByCategory() {
		return removedByCategory;
	}

	public Object getReportReasons() {
		return reportReasons;
	}

	/**
	 * score is stored on its own. The class computes nothing from ups and downs, so the three
	 * values are never checked against each other.
	 */
	public int getScore() {
		return score;
	}

	public Object getSecureMedia() {
		return secureMedia;
	}

	public SecureMediaEmbed getSecureMediaEmbed() {
		return secureMediaEmbed;
	}

	public String getSelftext() {
		return selftext;
	}

	public Object getSelftextHtml() {
		return selftextHtml;
	}

	public String getSubreddit() {
		return subreddit;
	}

	public String getSubredditId() {
		return subredditId;
	}

	public String getSubredditNamePrefixed() {
		return subredditNamePrefixed;
	}

	public int getSubredditSubscribers() {
		return subredditSubscribers;
	}

	public String getSubredditType() {
		return subredditType;
	}

	public String getSuggestedSort() {
		return suggestedSort;
	}

	public String getThumbnail() {
		return thumbnail;
	}

	public int getThumbnailHeight() {
		return thumbnailHeight;
	}

	public int getThumbnailWidth() {
		return thumbnailWidth;
	}

	public String getTitle() {
		return title;
	}

	public Object getTopAwardedType() {
		return topAwardedType;
	}

	public int getTotalAwardsReceived() {
		return totalAwardsReceived;
	}

	public List<Object> getTreatmentTags() {
		return treatmentTags;
	}

	public int getUps() {
		return ups;
	}

	public double getUpvoteRatio() {
		return upvoteRatio;
	}

	public String getUrl() {
		return url;
	}

	public String getUrlOverriddenByDest() {
		return urlOverriddenByDest;
	}

	public List<Object> getUserReports() {
		return userReports;
	}

	public Object getViewCount() {
		return viewCount;
	}

	public String getWhitelistStatus() {
		return whitelistStatus;
	}

	public int getWls() {
		return wls;
	}

	/**
	 * Boolean getters return false both when the key was false and when it was absent or null. A
	 * false result therefore does not show that the key was sent.
	 */
	public boolean isAllowLiveComments() {
		return allowLiveComments;
	}

	public boolean isArchived() {
		return archived;
	}

	public boolean isAuthorPatreonFlair() {
		return authorPatreonFlair;
	}

	public boolean isAuthorPremium() {
		return authorPremium;
	}

	public boolean isCanGild() {
		return canGild;
	}

	public boolean isCanModPost() {
		return canModPost;
	}

	public boolean isClicked() {
		return clicked;
	}

	public boolean isContestMode() {
		return contestMode;
	}

	public boolean isEdited() {
		return edited;
	}

	public boolean isHidden() {
		return hidden;
	}

	public boolean isHideScore() {
		return hideScore;
	}

	public boolean isIsCreatedFromAdsUi() {
		return isCreatedFromAdsUi;
	}

	public boolean isIsCrosspostable() {
		return isCrosspostable;
	}

	public boolean isIsMeta() {
		return isMeta;
	}

	public boolean isIsOriginalContent() {
		return isOriginalContent;
	}

	public boolean isIsRedditMediaDomain() {
		return isRedditMediaDomain;
	}

	public boolean isIsRobotIndexable() {
		return isRobotIndexable;
	}

	public boolean isIsSelf() {
		return isSelf;
	}

	public boolean isIsVideo() {
		return isVideo;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isMediaOnly() {
		return mediaOnly;
	}

	public boolean isNoFollow() {
		return noFollow;
	}

	public boolean isOver18() {
		return over18;
	}

	public boolean isPinned() {
		return pinned;
	}

	public boolean isQuarantine() {
		return quarantine;
	}

	public boolean isSaved() {
		return saved;
	}

	public boolean isSendReplies() {
		return sendReplies;
	}

	public boolean isSpoiler() {
		return spoiler;
	}

	public boolean isStickied() {
		return stickied;
	}

	public boolean isVisited() {
		return visited;
	}

	/**
	 * Gson sets fields by reflection and does not call these setters while parsing, so validation
	 * or side effects added to a setter would not run on deserialized data. Each setter overwrites
	 * its field with the argument unchanged, null included.
	 */
	public void setAfter(String after) {
		this.after = after;
	}

	/**
	 * The list is stored by reference, so later changes the caller makes to the list it passed in
	 * show through getAllAwardings.
	 */
	public void setAllAwardings(List<AllAwardingsItem> allAwardings) {
		this.allAwardings = allAwardings;
	}

	public void setAllowLiveComments(boolean allowLiveComments) {
		this.allowLiveComments = allowLiveComments;
	}

	public void setApprovedAtUtc(Object approvedAtUtc) {
		this.approvedAtUtc = approvedAtUtc;
	}

	public void setApprovedBy(Object approvedBy) {
		this.approvedBy = approvedBy;
	}

	public void setArchived(boolean archived) {
		this.archived = archived;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAuthorFlairBackgroundColor(Object authorFlairBackgroundColor) {
		this.authorFlairBackgroundColor = authorFlairBackgroundColor;
	}

	public void setAuthorFlairCssClass(Object authorFlairCssClass) {
		this.authorFlairCssClass = authorFlairCssClass;
	}

	public void setAuthorFlairRichtext(List<Object> authorFlairRichtext) {
		this.authorFlairRichtext = authorFlairRichtext;
	}

	public void setAuthorFlairTemplateId(Object authorFlairTemplateId) {
		this.authorFlairTemplateId = authorFlairTemplateId;
	}

	public void setAuthorFlairText(Object authorFlairText) {
		this.authorFlairText = authorFlairText;
	}

	public void setAuthorFlairTextColor(Object authorFlairTextColor) {
		this.authorFlairTextColor = authorFlairTextColor;
	}

	public void setAuthorFlairType(String authorFlairType) {
		this.authorFlairType = authorFlairType;
	}

	public void setAuthorFullname(String authorFullname) {
		this.authorFullname = authorFullname;
	}

	public void setAuthorPatreonFlair(boolean authorPatreonFlair) {
		this.authorPatreonFlair = authorPatreonFlair;
	}

	public void setAuthorPremium(boolean authorPremium) {
		this.authorPremium = authorPremium;
	}

	public void setAwarders(List<Object> awarders) {
		this.awarders = awarders;
	}

	public void setBannedAtUtc(Object bannedAtUtc) {
		this.bannedAtUtc = bannedAtUtc;
	}

	public void setBannedBy(Object bannedBy) {
		this.bannedBy = bannedBy;
	}

	public void setBefore(Object before) {
		this.before = before;
	}

	public void setCanGild(boolean canGild) {
		this.canGild = canGild;
	}

	public void setCanModPost(boolean canModPost) {
		this.canModPost = canModPost;
	}

	public void setCategory(Object category) {
		this.category = category;
	}

	public void setChildren(List<ChildrenItem> children) {
		this.children = children;
	}

	public void setClicked(boolean clicked) {
		this.clicked = clicked;
	}

	public void setContentCategories(Object contentCategories) {
		this.contentCategories = contentCategories;
	}

	public void setContestMode(boolean contestMode) {
		this.contestMode = contestMode;
	}

	/**
	 * The value is stored as given, with no unit conversion, and nothing links it to createdUtc.
	 */
	public void setCreated(double created) {
		this.created = created;
	}

	public void setCreatedUtc(double createdUtc) {
		this.createdUtc = createdUtc;
	}

	public void setDiscussionType(Object discussionType) {
		this.discussionType = discussionType;
	}

	/**
	 * No range check is made, so a negative value is stored and returned as given.
	 */
	public void setDist(int dist) {
		this.dist = dist;
	}

	public void setDistinguished(Object distinguished) {
		this.distinguished = distinguished;
	}

	public void setDomain(String domain) {
		this.domain = domain;
	}

	public void setDowns(int downs) {
		this.downs = downs;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public void setFacets(Facets facets) {
		this.facets = facets;
	}

	public void setGeoFilter(String geoFilter) {
		this.geoFilter = geoFilter;
	}

	public void setGilded(int gilded) {
		this.gilded = gilded;
	}

	public void setGildings(Gildings gildings) {
		this.gildings = gildings;
	}

	public void setHidden(boolean hidden) {
		this.hidden = hidden;
	}

	public void setHideScore(boolean hideScore) {
		this.hideScore = hideScore;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsCreatedFromAdsUi(boolean isCreatedFromAdsUi) {
		this.isCreatedFromAdsUi = isCreatedFromAdsUi;
	}

	public void setIsCrosspostable(boolean isCrosspostable) {
		this.isCrosspostable = isCrosspostable;
	}

	public void setIsMeta(boolean isMeta) {
		this.isMeta = isMeta;
	}

	public void setIsOriginalContent(boolean isOriginalContent) {
		this.isOriginalContent = isOriginalContent;
	}

	public void setIsRedditMediaDomain(boolean isRedditMediaDomain) {
		this.isRedditMediaDomain = isRedditMediaDomain;
	}

	public void setIsRobotIndexable(boolean isRobotIndexable) {
		this.isRobotIndexable = isRobotIndexable;
	}

	public void setIsSelf(boolean isSelf) {
		this.isSelf = isSelf;
	}

	public void setIsVideo(boolean isVideo) {
		this.isVideo = isVideo;
	}

	/**
	 * Any object is accepted, and getLikes then returns exactly this instance. Its type may differ
	 * from what Gson would have built for the same JSON, for example an Integer where parsing
	 * gives a Double.
	 */
	public void setLikes(Object likes) {
		this.likes = likes;
	}

	public void setLinkFlairBackgroundColor(String linkFlairBackgroundColor) {
		this.linkFlairBackgroundColor = linkFlairBackgroundColor;
	}

	public void setLinkFlairCssClass(String linkFlairCssClass) {
		this.linkFlairCssClass = linkFlairCssClass;
	}

	public void setLinkFlairRichText(List<FlairRichtextItem> linkFlairRichText) {
		this.linkFlairRichText = linkFlairRichText;
	}

	public void setLinkFlairTemplateId(String linkFlairTemplateId) {
		this.linkFlairTemplateId = linkFlairTemplateId;
	}

	public void setLinkFlairText(String linkFlairText) {
		this.linkFlairText = linkFlairText;
	}

	public void setLinkFlairTextColor(String linkFlairTextColor) {
		this.linkFlairTextColor = linkFlairTextColor;
	}

	public void setLinkFlairType(String linkFlairType) {
		this.linkFlairType = linkFlairType;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
	}

	public void setMedia(Object media) {
		this.media = media;
	}

	public void setMediaEmbed(MediaEmbed mediaEmbed) {
		this.mediaEmbed = mediaEmbed;
	}

	public void setMediaOnly(boolean mediaOnly) {
		this.mediaOnly = mediaOnly;
	}

	public void setModNote(Object modNote) {
		this.modNote = modNote;
	}

	public void setModReasonBy(Object modReasonBy) {
		this.modReasonBy = modReasonBy;
	}

	public void setModReasonTitle(Object modReasonTitle) {
		this.modReasonTitle = modReasonTitle;
	}

	public void setModReports(List<Object> modReports) {
		this.modReports = modReports;
	}

	public void setModhash(String modhash) {
		this.modhash = modhash;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNoFollow(boolean noFollow) {
		this.noFollow = noFollow;
	}

	public void setNumComments(int numComments) {
		this.numComments = numComments;
	}

	public void setNumCrossposts(int numCrossposts) {
		this.numCrossposts = numCrossposts;
	}

	public void setNumReports(Object numReports) {
		this.numReports = numReports;
	}

	public void setOver18(boolean over18) {
		this.over18 = over18;
	}

	public void setParentWhitelistStatus(String parentWhitelistStatus) {
		this.parentWhitelistStatus = parentWhitelistStatus;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setPinned(boolean pinned) {
		this.pinned = pinned;
	}

	public void setPostHint(String postHint) {
		this.postHint = postHint;
	}

	public void setPreview(Preview preview) {
		this.preview = preview;
	}

	public void setPwls(int pwls) {
		this.pwls = pwls;
	}

	public void setQuarantine(boolean quarantine) {
		this.quarantine = quarantine;
	}

	public void setRemovalReason(Object removalReason) {
		this.removalReason = removalReason;
	}

	public void setRemovedBy(Object removedBy) {
		this.removedBy = removedBy;
	}

	public void setRemovedByCategory(Object removedByCategory) {
		this.removedByCategory = removedByCategory;
	}

	public void setReportReasons(Object reportReasons) {
		this.reportReasons = reportReasons;
	}

	public void setSaved(boolean saved) {
		this.saved = saved;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSecureMedia(Object secureMedia) {
		this.secureMedia = secureMedia;
	}

	public void setSecureMediaEmbed(SecureMediaEmbed secureMediaEmbed) {
		this.secureMediaEmbed = secureMediaEmbed;
	}

	public void setSelftext(String selftext) {
		this.selftext = selftext;
	}

	public void setSelftextHtml(Object selftextHtml) {
		this.selftextHtml = selftextHtml;
	}

	public void setSendReplies(boolean sendReplies) {
		this.sendReplies = sendReplies;
	}

	public void setSpoiler(boolean spoiler) {
		this.spoiler = spoiler;
	}

	public void setStickied(boolean stickied) {
		this.stickied = stickied;
	}

	public void setSubreddit(String subreddit) {
		this.subreddit = subreddit;
	}

	public void setSubredditId(String subredditId) {
		this.subredditId = subredditId;
	}

	public void setSubredditNamePrefixed(String subredditNamePrefixed) {
		this.subredditNamePrefixed = subredditNamePrefixed;
	}

	public void setSubredditSubscribers(int subredditSubscribers) {
		this.subredditSubscribers = subredditSubscribers;
	}

	public void setSubredditType(String subredditType) {
		this.subredditType = subredditType;
	}

	public void setSuggestedSort(String suggestedSort) {
		this.suggestedSort = suggestedSort;
	}

	public void setThumbnail(String thumbnail) {
		this.thumbnail = thumbnail;
	}

	public void setThumbnailHeight(int thumbnailHeight) {
		this.thumbnailHeight = thumbnailHeight;
	}

	public void setThumbnailWidth(int thumbnailWidth) {
		this.thumbnailWidth = thumbnailWidth;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setTopAwardedType(Object topAwardedType) {
		this.topAwardedType = topAwardedType;
	}

	public void setTotalAwardsReceived(int totalAwardsReceived) {
		this.totalAwardsReceived = totalAwardsReceived;
	}

	public void setTreatmentTags(List<Object> treatmentTags) {
		this.treatmentTags = treatmentTags;
	}

	public void setUps(int ups) {
		this.ups = ups;
	}

	/**
	 * Any double is stored, including NaN. A default Gson refuses to serialize NaN or infinity and
	 * throws IllegalArgumentException when the object is written out.
	 */
	public void setUpvoteRatio(double upvoteRatio) {
		this.upvoteRatio = upvoteRatio;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public void setUrlOverriddenByDest(String urlOverriddenByDest) {
		this.urlOverriddenByDest = urlOverriddenByDest;
	}

	public void setUserReports(List<Object> userReports) {
		this.userReports = userReports;
	}

	public void setViewCount(Object viewCount) {
		this.viewCount = viewCount;
	}

	public void setVisited(boolean visited) {
		this.visited = visited;
	}

	public void setWhitelistStatus(String whitelistStatus) {
		this.whitelistStatus = whitelistStatus;
	}

	/**
	 * The fields and accessors carry no synchronization. An instance written by one thread while
	 * another reads it needs locking or safe publication supplied by the caller.
	 */
	public void setWls(int wls) {
		this.wls = wls;
	}

}
