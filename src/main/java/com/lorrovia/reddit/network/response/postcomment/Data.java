/*
 * Carries the fields of a single comment after Gson fills them by reflection from the "data"
 * object of the post-comment response, which Json holds. There is no logic here: every getter
 * returns the stored field as it is and every setter overwrites it, so the fields are the only
 * shared state and no call order is required. Gson reads and writes the fields directly, so the
 * accessors can be renamed or removed without changing what is parsed. Adding a field with a new
 * annotation is enough to read another key.
 */
package com.lorrovia.reddit.network.response.postcomment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Holds one comment from the post-comment response. Each field is tied to the JSON key written in
 * its SerializedName annotation, and the Java name may differ from it: "author_is_blocked" maps to
 * authorIsBlocked. Renaming a field leaves its key unchanged, while editing the annotation string
 * changes which key it reads.
 */
public class Data {
	/**
	 * Fields typed List<Object> hold whatever Gson builds for each element by default: a JSON
	 * string becomes a String, a number a Double, an object a Map and an array a List. A missing
	 * key or a JSON null leaves the field null rather than an empty list, so callers need a null
	 * check before iterating.
	 */
	@SerializedName("all_awardings")
	private List<Object> allAwardings;

	/**
	 * Object fields take their runtime type from the JSON value. For example, "approved_by": "abc"
	 * yields a String, 12 yields the Double 12.0, and null or an absent key yields null. Callers
	 * must test the type with instanceof before casting.
	 */
	@SerializedName("approved_at_utc")
	private Object approvedAtUtc;

	@SerializedName("approved_by")
	private Object approvedBy;

	/**
	 * Primitive booleans default to false. When the key is absent or holds JSON null, Gson leaves
	 * the field untouched, so it stays false.
	 */
	@SerializedName("archived")
	private boolean archived;

	@SerializedName("associated_award")
	private Object associatedAward;

	/**
	 * String fields are null when the key is missing or holds JSON null, so check them before
	 * calling methods on them.
	 */
	@SerializedName("author")
	private String author;

	@SerializedName("author_flair_background_color")
	private Object authorFlairBackgroundColor;

	@SerializedName("author_flair_css_class")
	private Object authorFlairCssClass;

	@SerializedName("author_flair_richtext")
	private List<Object> authorFlairRichtext;

	@SerializedName("author_flair_template_id")
	private Object authorFlairTemplateId;

	@SerializedName("author_flair_text")
	private Object authorFlairText;

	@SerializedName("author_flair_text_color")
	private Object authorFlairTextColor;

	@SerializedName("author_flair_type")
	private String authorFlairType;

	@SerializedName("author_fullname")
	private String authorFullname;

	/**
	 * Its accessor is isAuthorIsBlocked because the boolean getters here put is in front of the
	 * full field name.
	 */
	@SerializedName("author_is_blocked")
	private boolean authorIsBlocked;

	@SerializedName("author_patreon_flair")
	private boolean authorPatreonFlair;

	@SerializedName("author_premium")
	private boolean authorPremium;

	@SerializedName("awarders")
	private List<Object> awarders;

	@SerializedName("banned_at_utc")
	private Object bannedAtUtc;

	@SerializedName("banned_by")
	private Object bannedBy;

	/**
	 * body and bodyHtml come from two separate keys and are stored independently. Setting one
	 * never updates the other, so a local change through setBody leaves bodyHtml as it was
	 * received.
	 */
	@SerializedName("body")
	private String body;

	@SerializedName("body_html")
	private String bodyHtml;

	@SerializedName("can_gild")
	private boolean canGild;

	@SerializedName("can_mod_post")
	private boolean canModPost;

	@SerializedName("collapsed")
	private boolean collapsed;

	@SerializedName("collapsed_because_crowd_control")
	private Object collapsedBecauseCrowdControl;

	@SerializedName("collapsed_reason")
	private Object collapsedReason;

	@SerializedName("collapsed_reason_code")
	private Object collapsedReasonCode;

	@SerializedName("comment_type")
	private Object commentType;

	/**
	 * Primitive int fields stay 0 when the key is absent or null. A fractional JSON number such as
	 * 2.5, or one beyond the int range, makes Gson throw instead of truncating, which aborts
	 * parsing of the whole response.
	 */
	@SerializedName("controversiality")
	private int controversiality;

	/**
	 * created and createdUtc are doubles, so both integer and fractional JSON numbers fit: 42
	 * reads as 42.0.
	 */
	@SerializedName("created")
	private double created;

	@SerializedName("created_utc")
	private double createdUtc;

	@SerializedName("distinguished")
	private Object distinguished;

	/**
	 * downs, ups and score are three independent keys, and nothing here derives one from the
	 * others. With ups 5 and downs 2, the score is whatever the response sent, not 3.
	 */
	@SerializedName("downs")
	private int downs;

	@SerializedName("edited")
	private boolean edited;

	@SerializedName("gilded")
	private int gilded;

	/**
	 * Gildings declares no fields, so every key inside the "gildings" object is discarded. The
	 * field holds an empty instance when the key holds an object, and null when the key is absent
	 * or null.
	 */
	@SerializedName("gildings")
	private Gildings gildings;

	@SerializedName("id")
	private String id;

	/**
	 * Because the field name itself starts with is, its accessors become isIsSubmitter and
	 * setIsSubmitter. Gson still matches it to "is_submitter" through the annotation.
	 */
	@SerializedName("is_submitter")
	private boolean isSubmitter;

	/**
	 * As a primitive, likes reads false for a JSON false, a JSON null and a missing key alike, so
	 * those three cases cannot be told apart after parsing.
	 */
	@SerializedName("likes")
	private boolean likes;

	@SerializedName("link_id")
	private String linkId;

	@SerializedName("locked")
	private boolean locked;

	@SerializedName("mod_note")
	private Object modNote;

	@SerializedName("mod_reason_by")
	private Object modReasonBy;

	@SerializedName("mod_reason_title")
	private Object modReasonTitle;

	@SerializedName("mod_reports")
	private List<Object> modReports;

	@SerializedName("name")
	private String name;

	@SerializedName("no_follow")
	private boolean noFollow;

	@SerializedName("num_reports")
	private Object numReports;

	/**
	 * parentId, linkId and name are kept exactly as received; no prefix is split off or checked
	 * here.
	 */
	@SerializedName("parent_id")
	private String parentId;

	@SerializedName("permalink")
	private String permalink;

	@SerializedName("removal_reason")
	private Object removalReason;

	@SerializedName("replies")
	private String replies;

	@SerializedName("report_reasons")
	private Object reportReasons;

	@SerializedName("rte_mode")
	private String rteMode;

	@SerializedName("saved")
	private boolean saved;

	@SerializedName("score")
	private int score;

	@SerializedName("score_hidden")
	private boolean scoreHidden;

	@SerializedName("send_replies")
	private boolean sendReplies;

	@SerializedName("stickied")
	private boolean stickied;

	@SerializedName("subreddit")
	private String subreddit;

	@SerializedName("subreddit_id")
	private String subredditId;

	@SerializedName("subreddit_name_prefixed")
	private String subredditNamePrefixed;

	@SerializedName("subreddit_type")
	private String subredditType;

	/**
	 * Each element of things is built from ThingsItem's own annotated fields. An empty JSON array
	 * gives an empty list, while a missing key leaves the field null.
	 */
	@SerializedName("things")
	private List<ThingsItem> things;

	@SerializedName("top_awarded_type")
	private Object topAwardedType;

	@SerializedName("total_awards_received")
	private int totalAwardsReceived;

	@SerializedName("treatment_tags")
	private List<Object> treatmentTags;

	@SerializedName("ups")
	private int ups;

	@SerializedName("user_reports")
	private List<Object> userReports;

	/**
	 * Getters return the stored reference, not a copy, so adding to or removing from a returned
	 * list changes this object's contents for every other holder.
	 */
	public List<Object> getAllAwardings(){
		return allAwardings;
	}

	public Object getApprovedAtUtc(){
		return approvedAtUtc;
	}

	public Object getApprovedBy(){
		return approvedBy;
	}

	public Object getAssociatedAward(){
		return associatedAward;
	}

	public String getAuthor(){
		return author;
	}

	public Object getAuthorFlairBackgroundColor(){
		return authorFlairBackgroundColor;
	}

	public Object getAuthorFlairCssClass(){
		return authorFlairCssClass;
	}

	public List<Object> getAuthorFlairRichtext(){
		return authorFlairRichtext;
	}

	public Object getAuthorFlairTemplateId(){
		return authorFlairTemplateId;
	}

	public Object getAuthorFlairText(){
		return authorFlairText;
	}

	public Object getAuthorFlairTextColor(){
		return authorFlairTextColor;
	}

	public String getAuthorFlairType(){
		return authorFlairType;
	}

	public String getAuthorFullname(){
		return authorFullname;
	}

	public List<Object> getAwarders(){
		return awarders;
	}

	public Object getBannedAtUtc(){
		return bannedAtUtc;
	}

	public Object getBannedBy(){
		return bannedBy;
	}

	public String getBody(){
		return body;
	}

	public String getBodyHtml(){
		return bodyHtml;
	}

	public Object getCollapsedBecauseCrowdControl(){
		return collapsedBecauseCrowdControl;
	}

	public Object getCollapsedReason(){
		return collapsedReason;
	}

	public Object getCollapsedReasonCode(){
		return collapsedReasonCode;
	}

	public Object getCommentType(){
		return commentType;
	}

	public int getControversiality(){
		return controversiality;
	}

	public double getCreated(){
		return created;
	}

	public double getCreatedUtc(){
		return createdUtc;
	}

	public Object getDistinguished(){
		return distinguished;
	}

	public int getDowns(){
		return downs;
	}

	public int getGilded(){
		return gilded;
	}

	/**
	 * Returns null when the response had no gildings object, so callers that dereference it need a
	 * guard.
	 */
	public Gildings getGildings(){
		return gildings;
	}

	public String getId(){
		return id;
	}

	public String getLinkId(){
		return linkId;
	}

	public Object getModNote(){
		return modNote;
	}

	public Object getModReasonBy(){
		return modReasonBy;
	}

	public Object getModReasonTitle(){
		return modReasonTitle;
	}

	public List<Object> getModReports(){
		return modReports;
	}

	public String getName(){
		return name;
	}

	public Object getNumReports(){
		return numReports;
	}

	public String getParentId(){
		return parentId;
	}

	public String getPermalink(){
		return permalink;
	}

	public Object getRemovalReason(){
		return removalReason;
	}

	public String getReplies(){
		return replies;
	}

	public Object getReportReasons(){
		return reportReasons;
	}

	public String getRteMode(){
		return rteMode;
	}

	public int getScore(){
		return score;
	}

	public String getSubreddit(){
		return subreddit;
	}

	public String getSubredditId(){
		return subredditId;
	}

	public String getSubredditNamePrefixed(){
		return subredditNamePrefixed;
	}

	public String getSubredditType(){
		return subredditType;
	}

	/**
	 * May return null or an empty list, following the rule noted on the field, so check both
	 * before reading the first element.
	 */
	public List<ThingsItem> getThings(){
		return things;
	}

	public Object getTopAwardedType(){
		return topAwardedType;
	}

	public int getTotalAwardsReceived(){
		return totalAwardsReceived;
	}

	public List<Object> getTreatmentTags(){
		return treatmentTags;
	}

	public int getUps(){
		return ups;
	}

	public List<Object> getUserReports(){
		return userReports;
	}

	/**
	 * Boolean accessors put is in front of the full field name, giving names such as isCanGild and
	 * isScoreHidden. They return the parsed value, or false by default.
	 */
	public boolean isArchived() {
		return archived;
	}

	public boolean isAuthorIsBlocked() {
		return authorIsBlocked;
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

	public boolean isEdited() {
		return edited;
	}

	public boolean isIsSubmitter() {
		return isSubmitter;
	}

	/**
	 * Returns false both for an explicit false and for a null or missing likes key.
	 */
	public boolean isLikes() {
		return likes;
	}

	public boolean isLocked() {
		return locked;
	}

	public boolean isNoFollow() {
		return noFollow;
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
	 * Setters store the argument reference without copying it or checking for null. Passing null
	 * to an object or list setter clears the field, and later changes to a passed list show
	 * through the getter.
	 */
	public void setAllAwardings(List<Object> allAwardings) {
		this.allAwardings = allAwardings;
	}

	public void setApprovedAtUtc(Object approvedAtUtc) {
		this.approvedAtUtc = approvedAtUtc;
	}

	public void setApprovedBy(Object approvedBy) {
		this.approvedBy = approvedBy;
	}

	/**
	 * No setter checks ranges or consistency, so setScore can hold a value that disagrees with ups
	 * and downs.
	 */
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

	public void setAuthorIsBlocked(boolean authorIsBlocked) {
		this.authorIsBlocked = authorIsBlocked;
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

	public void setCollapsed(boolean collapsed) {
		this.collapsed = collapsed;
	}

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

	public void setDistinguished(Object distinguished) {
		this.distinguished = distinguished;
	}

	public void setDowns(int downs) {
		this.downs = downs;
	}

	public void setEdited(boolean edited) {
		this.edited = edited;
	}

	public void setGilded(int gilded) {
		this.gilded = gilded;
	}

	/**
	 * Accepts null, which makes getGildings return null just as a response without the key does.
	 */
	public void setGildings(Gildings gildings) {
		this.gildings = gildings;
	}

	public void setId(String id) {
		this.id = id;
	}

	/**
	 * Sets the field read by isIsSubmitter; the setter name keeps only the single is taken from
	 * the field name.
	 */
	public void setIsSubmitter(boolean isSubmitter) {
		this.isSubmitter = isSubmitter;
	}

	public void setLikes(boolean likes) {
		this.likes = likes;
	}

	public void setLinkId(String linkId) {
		this.linkId = linkId;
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

	public void setName(String name) {
		this.name = name;
	}

	public void setNoFollow(boolean noFollow) {
		this.noFollow = noFollow;
	}

	public void setNumReports(Object numReports) {
		this.numReports = numReports;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setPermalink(String permalink) {
		this.permalink = permalink;
	}

	public void setRemovalReason(Object removalReason) {
		this.removalReason = removalReason;
	}

	public void setReplies(String replies) {
		this.replies = replies;
	}

	public void setReportReasons(Object reportReasons) {
		this.reportReasons = reportReasons;
	}

	public void setRteMode(String rteMode) {
		this.rteMode = rteMode;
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

	/**
	 * Replaces the whole list reference; the previous list object is left unchanged for anyone
	 * still holding it.
	 */
	public void setThings(List<ThingsItem> things) {
		this.things = things;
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
}
