/*
 * Holds one JSON object decoded by Gson, which matches each private field to the key named in its
 * @SerializedName annotation and writes the field directly by reflection, without calling the
 * setters. The key set mixes paging keys (after, before, dist, modhash, geo_filter, children) with
 * the keys of a single comment, so one type can take either kind of object. Keys missing from a
 * given object keep the Java defaults: null for references, 0 or false for primitives. The
 * children list holds ChildrenItem values and gildings holds the empty Gildings type, while the
 * getters and setters only read and replace fields, with no checks or copies.
 */
package com.lorrovia.reddit.network.response.user.comments;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * No constructor is declared, so Gson builds instances through the implicit no-argument one, and
 * every field starts at its default before any keys are applied.
 */
public class Data{

	/**
	 * Elements typed Object come out in Gson's generic forms: a JSON object as a map, an array as
	 * a list, a number as a Double, or else a String, a Boolean or null; a missing key leaves the
	 * list null rather than empty.
	 */
	@SerializedName("all_awardings")
	private List<Object> allAwardings;

	/**
	 * Null when the key is absent or holds JSON null, so callers reading it must handle null.
	 */
	@SerializedName("after")
	private String after;

	/**
	 * Object-typed, so any JSON value is accepted: a number arrives as a Double, a string as a
	 * String, and JSON null or a missing key as null, so callers must check the runtime type
	 * before casting.
	 */
	@SerializedName("approved_at_utc")
	private Object approvedAtUtc;

	@SerializedName("approved_by")
	private Object approvedBy;

	/**
	 * A primitive boolean cannot tell a missing key or JSON null from false; all three read as
	 * false.
	 */
	@SerializedName("archived")
	private boolean archived;

	@SerializedName("author")
	private String author;

	@SerializedName("author_flair_css_class")
	private Object authorFlairCssClass;

	@SerializedName("banned_by")
	private Object bannedBy;

	@SerializedName("before")
	private Object before;

	@SerializedName("author_flair_richtext")
	private List<Object> authorFlairRichtext;

	/**
	 * Gson fills an int only from a whole JSON number within int range (-2147483648 to
	 * 2147483647); a value such as 1.5 or 3000000000 makes parsing throw, and a missing key leaves
	 * 0.
	 */
	@SerializedName("downs")
	private int downs;

	@SerializedName("top_awarded_type")
	private Object topAwardedType;

	@SerializedName("subreddit_type")
	private String subredditType;

	@SerializedName("total_awards_received")
	private int totalAwardsReceived;

	@SerializedName("awarders")
	private List<Object> awarders;

	/**
	 * Typed String, so parsing succeeds only when this key carries a JSON string, number, boolean
	 * or null; a nested object or array under it makes Gson throw.
	 */
	@SerializedName("replies")
	private String replies;

	@SerializedName("id")
	private String id;

	@SerializedName("mod_note")
	private Object modNote;

	/**
	 * Kept exactly as decoded, negative values included; nothing in this class derives it from ups
	 * or downs.
	 */
	@SerializedName("score")
	private int score;

	@SerializedName("body")
	private String body;

	@SerializedName("gilded")
	private int gilded;

	@SerializedName("author_fullname")
	private String authorFullname;

	@SerializedName("report_reasons")
	private Object reportReasons;

	@SerializedName("removal_reason")
	private Object removalReason;

	@SerializedName("link_id")
	private String linkId;

	@SerializedName("author_flair_text_color")
	private Object authorFlairTextColor;

	@SerializedName("associated_award")
	private Object associatedAward;

	@SerializedName("collapsed")
	private boolean collapsed;

	@SerializedName("is_submitter")
	private boolean isSubmitter;

	@SerializedName("collapsed_reason")
	private Object collapsedReason;

	@SerializedName("body_html")
	private String bodyHtml;

	/**
	 * Because Gildings declares no fields, a JSON object here yields an empty Gildings with all
	 * its keys skipped, while JSON null or a missing key leaves this null.
	 */
	@SerializedName("gildings")
	private Gildings gildings;

	@SerializedName("collapsed_reason_code")
	private Object collapsedReasonCode;

	@SerializedName("distinguished")
	private Object distinguished;

	@SerializedName("author_flair_template_id")
	private Object authorFlairTemplateId;

	@SerializedName("author_premium")
	private boolean authorPremium;

	@SerializedName("permalink")
	private String permalink;

	@SerializedName("parent_id")
	private String parentId;

	@SerializedName("score_hidden")
	private boolean scoreHidden;

	@SerializedName("name")
	private String name;

	/**
	 * Held as a double so fractional values survive; doubles keep whole numbers exact up to 2^53,
	 * so 1600000000 reads back as 1600000000.0 with no loss.
	 */
	@SerializedName("created")
	private double created;

	/**
	 * A listing-level key like after and before; it reads 0 when absent, so an absent key and a
	 * real 0 look the same.
	 */
	@SerializedName("dist")
	private int dist;

	@SerializedName("author_patreon_flair")
	private boolean authorPatreonFlair;

	@SerializedName("modhash")
	private String modhash;

	@SerializedName("user_reports")
	private List<Object> userReports;

	/**
	 * Object-typed, so a count arrives as a Double: JSON 3 reads as 3.0, and casting it to Integer
	 * throws ClassCastException.
	 */
	@SerializedName("num_reports")
	private Object numReports;

	@SerializedName("geo_filter")
	private String geoFilter;

	@SerializedName("mod_reason_by")
	private Object modReasonBy;

	@SerializedName("mod_reason_title")
	private Object modReasonTitle;

	@SerializedName("mod_reports")
	private List<Object> modReports;

	@SerializedName("controversiality")
	private int controversiality;

	@SerializedName("created_utc")
	private double createdUtc;

	@SerializedName("subreddit")
	private String subreddit;

	@SerializedName("author_flair_background_color")
	private Object authorFlairBackgroundColor;

	@SerializedName("subreddit_id")
	private String subredditId;

	@SerializedName("ups")
	private int ups;

	@SerializedName("banned_at_utc")
	private Object bannedAtUtc;

	@SerializedName("link_author")
	private String linkAuthor;

	/**
	 * Any JSON value fits here, so true, false and null stay three distinct states (Boolean.TRUE,
	 * Boolean.FALSE, null), unlike the primitive boolean fields.
	 */
	@SerializedName("likes")
	private Object likes;

	@SerializedName("link_title")
	private String linkTitle;

	@SerializedName("link_url")
	private String linkUrl;

	@SerializedName("locked")
	private boolean locked;

	@SerializedName("link_permalink")
	private String linkPermalink;

	@SerializedName("author_flair_text")
	private Object authorFlairText;

	@SerializedName("can_gild")
	private boolean canGild;

	@SerializedName("no_follow")
	private boolean noFollow;

	@SerializedName("send_replies")
	private boolean sendReplies;

	@SerializedName("can_mod_post")
	private boolean canModPost;

	@SerializedName("stickied")
	private boolean stickied;

	@SerializedName("author_flair_type")
	private String authorFlairType;

	@SerializedName("quarantine")
	private boolean quarantine;

	@SerializedName("subreddit_name_prefixed")
	private String subredditNamePrefixed;

	@SerializedName("num_comments")
	private int numComments;

	/**
	 * Without this annotation Gson would look for the key over18, so the mapping here is the only
	 * link to over_18.
	 */
	@SerializedName("over_18")
	private boolean over18;

	@SerializedName("treatment_tags")
	private List<Object> treatmentTags;

	@SerializedName("saved")
	private boolean saved;

	/**
	 * Gson reads the element type from the generic signature List<ChildrenItem> by reflection, so
	 * each array entry is parsed as a ChildrenItem; a missing key leaves null, not an empty list.
	 */
	@SerializedName("children")
	private List<ChildrenItem> children;
	public String getAfter() {
		return after;
	}

	/**
	 * Getters hand back the stored reference itself, so changes made to a returned list show up in
	 * this instance.
	 */
	public List<Object> getAllAwardings() {
		return allAwardings;
	}

	public Object getApprovedAtUtc() {
		return approvedAtUtc;
	}

	public Object getApprovedBy() {
		return approvedBy;
	}


	public Object getAssociatedAward() {
		return associatedAward;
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

	public String getBody() {
		return body;
	}

	public String getBodyHtml() {
		return bodyHtml;
	}

	/**
	 * Null when the decoded object had no children key, so callers iterating it need a null check
	 * first.
	 */
	public List<ChildrenItem> getChildren() {
		return children;
	}

	/**
	 * Reads a field declared at the end of the class; Java lets a method use a field declared
	 * later, and the field is still mapped by Gson.
	 */
	public Object getCollapsedBecauseCrowdControl() {
		return collapsedBecauseCrowdControl;
	}

	public Object getCollapsedReason() {
		return collapsedReason;
	}

	public Object getCollapsedReasonCode() {
		return collapsedReasonCode;
	}

	public Object getCommentType() {
		return commentType;
	}

	public int getControversiality() {
		return controversiality;
	}

	/**
	 * Returns whatever number was decoded, including any fractional part, as a double.
	 */
	public double getCreated() {
		return created;
	}

	public double getCreatedUtc() {
		return createdUtc;
	}

	public int getDist() {
		return dist;
	}

	public Object getDistinguished() {
		return distinguished;
	}

	public int getDowns() {
		return downs;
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

	/**
	 * Returns a Boolean, null or another decoded value; the runtime type tells the cases apart.
	 */
	public Object getLikes() {
		return likes;
	}

	public String getLinkAuthor() {
		return linkAuthor;
	}

	public String getLinkId() {
		return linkId;
	}

	public String getLinkPermalink() {
		return linkPermalink;
	}

	public String getLinkTitle() {
		return linkTitle;
	}

	public String getLinkUrl() {
		return linkUrl;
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

	/**
	 * A decoded count comes back as a Double rather than an Integer; a caller's own setNumReports
	 * value keeps whatever type was passed.
	 */
	public Object getNumReports() {
		return numReports;
	}

	public String getParentId() {
		return parentId;
	}

	public String getPermalink() {
		return permalink;
	}

	public Object getRemovalReason() {
		return removalReason;
	}

	/**
	 * Returns the scalar decoded from replies as text, or null when the key was absent or JSON
	 * null.
	 */
	public String getReplies() {
		return replies;
	}

	public Object getReportReasons() {
		return reportReasons;
	}

	public int getScore() {
		return score;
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

	public String getSubredditType() {
		return subredditType;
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

	public List<Object> getUserReports() {
		return userReports;
	}

	/**
	 * False here covers both a stored false and a key that was never present.
	 */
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

	public boolean isCollapsed() {
		return collapsed;
	}

	/**
	 * Applies the is-plus-field-name pattern of the other boolean getters to the field
	 * isSubmitter.
	 */
	public boolean isIsSubmitter() {
		return isSubmitter;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isNoFollow() {
		return noFollow;
	}

	public boolean isOver18() {
		return over18;
	}

	public boolean isQuarantine() {
		return quarantine;
	}

	public boolean isSaved() {
		return saved;
	}

	public boolean isScoreHidden() {
		return scoreHidden;
	}

	public boolean isSendReplies() {
		return sendReplies;
	}

	public boolean isStickied() {
		return stickied;
	}

	/**
	 * Setters only assign, with no validation or copying; Gson does not call them while parsing,
	 * so they act only in code that builds or edits instances by hand.
	 */
	public void setAfter(String after) {
		this.after = after;
	}

	public void setAllAwardings(List<Object> allAwardings) {
		this.allAwardings = allAwardings;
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

	public void setAssociatedAward(Object associatedAward) {
		this.associatedAward = associatedAward;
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

	/**
	 * Stores the caller's list as the same object, so later edits through either reference are
	 * shared.
	 */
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

	public void setBody(String body) {
		this.body = body;
	}

	public void setBodyHtml(String bodyHtml) {
		this.bodyHtml = bodyHtml;
	}

	public void setCanGild(boolean canGild) {
		this.canGild = canGild;
	}

	public void setCanModPost(boolean canModPost) {
		this.canModPost = canModPost;
	}

	/**
	 * Stores the caller's list itself, so later changes to it by the caller show through
	 * getChildren.
	 */
	public void setChildren(List<ChildrenItem> children) {
		this.children = children;
	}

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

	/**
	 * Accepts any Object; readers of this field must check its runtime type before casting.
	 */
	public void setCollapsedBecauseCrowdControl(Object collapsedBecauseCrowdControl) {
		this.collapsedBecauseCrowdControl = collapsedBecauseCrowdControl;
	}

	public void setCollapsedReason(Object collapsedReason) {
		this.collapsedReason = collapsedReason;
	}

	public void setCollapsedReasonCode(Object collapsedReasonCode) {
		this.collapsedReasonCode = collapsedReasonCode;
	}

	public void setCommentType(Object commentType) {
		this.commentType = commentType;
	}

	public void setControversiality(int controversiality) {
		this.controversiality = controversiality;
	}

	public void setCreated(double created) {
		this.created = created;
	}

	public void setCreatedUtc(double createdUtc) {
		this.createdUtc = createdUtc;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public void setDistinguished(Object distinguished) {
		this.distinguished = distinguished;
	}

	public void setDowns(int downs) {
		this.downs = downs;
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

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Counterpart of isIsSubmitter; both work on the one field isSubmitter.
	 */
	public void setIsSubmitter(boolean isSubmitter) {
		this.isSubmitter = isSubmitter;
	}

	public void setLikes(Object likes) {
		this.likes = likes;
	}

	public void setLinkAuthor(String linkAuthor) {
		this.linkAuthor = linkAuthor;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
	}

	public void setLinkPermalink(String linkPermalink) {
		this.linkPermalink = linkPermalink;
	}

	public void setLinkTitle(String linkTitle) {
		this.linkTitle = linkTitle;
	}

	public void setLinkUrl(String linkUrl) {
		this.linkUrl = linkUrl;
	}

	public void setLocked(boolean locked) {
		this.locked = locked;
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

	/**
	 * A value stored here as an Integer differs in type from the Double that Gson yields, so code
	 * casting the result should allow both.
	 */
	public void setNumReports(Object numReports) {
		this.numReports = numReports;
	}

	public void setOver18(boolean over18) {
		this.over18 = over18;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setQuarantine(boolean quarantine) {
		this.quarantine = quarantine;
	}

	public void setRemovalReason(Object removalReason) {
		this.removalReason = removalReason;
	}

	/**
	 * Accepts any string or null and does no parsing of the text.
	 */
	public void setReplies(String replies) {
		this.replies = replies;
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

	public void setScoreHidden(boolean scoreHidden) {
		this.scoreHidden = scoreHidden;
	}

	public void setSendReplies(boolean sendReplies) {
		this.sendReplies = sendReplies;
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

	public void setSubredditType(String subredditType) {
		this.subredditType = subredditType;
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

	public void setUserReports(List<Object> userReports) {
		this.userReports = userReports;
	}

	/**
	 * Declared after the methods, yet Gson reflects over every instance field whatever its
	 * position, so it is mapped from collapsed_because_crowd_control like the fields above.
	 */
	@SerializedName("collapsed_because_crowd_control")
	private Object collapsedBecauseCrowdControl;

	/**
	 * Object-typed like the field above, so a number read here arrives as a Double.
	 */
	@SerializedName("comment_type")
	private Object commentType;
}
