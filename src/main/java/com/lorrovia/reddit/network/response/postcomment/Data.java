package com.lorrovia.reddit.network.response.postcomment;

import a5.JsonName;

import java.util.List;

/**
 * Holds one comment from the post-comment response. Each field is tied to the JSON key written in
 * its JsonName annotation, and the Java name may differ from it: "author_is_blocked" maps to
 * authorIsBlocked. Renaming a field leaves its key unchanged, while editing the annotation string
 * changes which key it reads.
 */
public class Data {
	@JsonName("all_awardings")
	private List<Object> allAwardings;

	/**
	 * Fields typed Object can hold whatever value type arrives for that key. A caller has to test
	 * with instanceof before casting. Like every reference field here, it stays null if nothing
	 * assigns it.
	 */
	@JsonName("approved_at_utc")
	private Object approvedAtUtc;

	@JsonName("approved_by")
	private Object approvedBy;

	/**
	 * A boolean field cannot hold null, so an absent key and a false value both read back as
	 * false. None of these flags can signal "unknown".
	 */
	@JsonName("archived")
	private boolean archived;

	@JsonName("associated_award")
	private Object associatedAward;

	@JsonName("author")
	private String author;

	@JsonName("author_flair_background_color")
	private Object authorFlairBackgroundColor;

	@JsonName("author_flair_css_class")
	private Object authorFlairCssClass;

	@JsonName("author_flair_richtext")
	private List<Object> authorFlairRichtext;

	@JsonName("author_flair_template_id")
	private Object authorFlairTemplateId;

	@JsonName("author_flair_text")
	private Object authorFlairText;

	@JsonName("author_flair_text_color")
	private Object authorFlairTextColor;

	@JsonName("author_flair_type")
	private String authorFlairType;

	@JsonName("author_fullname")
	private String authorFullname;

	@JsonName("author_is_blocked")
	private boolean authorIsBlocked;

	@JsonName("author_patreon_flair")
	private boolean authorPatreonFlair;

	@JsonName("author_premium")
	private boolean authorPremium;

	@JsonName("awarders")
	private List<Object> awarders;

	@JsonName("banned_at_utc")
	private Object bannedAtUtc;

	@JsonName("banned_by")
	private Object bannedBy;

	@JsonName("body")
	private String body;

	@JsonName("body_html")
	private String bodyHtml;

	@JsonName("can_gild")
	private boolean canGild;

	@JsonName("can_mod_post")
	private boolean canModPost;

	@JsonName("collapsed")
	private boolean collapsed;

	@JsonName("collapsed_because_crowd_control")
	private Object collapsedBecauseCrowdControl;

	@JsonName("collapsed_reason")
	private Object collapsedReason;

	@JsonName("collapsed_reason_code")
	private Object collapsedReasonCode;

	@JsonName("comment_type")
	private Object commentType;

	/**
	 * An int counter reads 0 when never set, which looks the same as a real count of zero. Values
	 * above 2,147,483,647 do not fit in an int.
	 */
	@JsonName("controversiality")
	private int controversiality;

	/**
	 * created and createdUtc are doubles holding Unix time in seconds, possibly with a fraction.
	 * To get Java's millisecond timestamp, multiply by 1000 and round: 1600000000.0 becomes
	 * 1600000000000L. A double holds whole-second values of that size exactly, so this step loses
	 * no precision.
	 */
	@JsonName("created")
	private double created;

	@JsonName("created_utc")
	private double createdUtc;

	@JsonName("distinguished")
	private Object distinguished;

	@JsonName("downs")
	private int downs;

	@JsonName("edited")
	private boolean edited;

	@JsonName("gilded")
	private int gilded;

	/**
	 * Gildings declares no fields, so none of the keys inside this object are kept.
	 */
	@JsonName("gildings")
	private Gildings gildings;

	@JsonName("id")
	private String id;

	@JsonName("is_submitter")
	private boolean isSubmitter;

	/**
	 * likes is a plain boolean, so only true or false can be seen here, with no separate state for
	 * "not set".
	 */
	@JsonName("likes")
	private boolean likes;

	@JsonName("link_id")
	private String linkId;

	@JsonName("locked")
	private boolean locked;

	@JsonName("mod_note")
	private Object modNote;

	@JsonName("mod_reason_by")
	private Object modReasonBy;

	@JsonName("mod_reason_title")
	private Object modReasonTitle;

	@JsonName("mod_reports")
	private List<Object> modReports;

	@JsonName("name")
	private String name;

	@JsonName("no_follow")
	private boolean noFollow;

	@JsonName("num_reports")
	private Object numReports;

	@JsonName("parent_id")
	private String parentId;

	@JsonName("permalink")
	private String permalink;

	@JsonName("removal_reason")
	private Object removalReason;

	/**
	 * replies is declared String, so a caller gets text here, never a parsed object.
	 */
	@JsonName("replies")
	private String replies;

	@JsonName("report_reasons")
	private Object reportReasons;

	@JsonName("rte_mode")
	private String rteMode;

	@JsonName("saved")
	private boolean saved;

	@JsonName("score")
	private int score;

	@JsonName("score_hidden")
	private boolean scoreHidden;

	@JsonName("send_replies")
	private boolean sendReplies;

	@JsonName("stickied")
	private boolean stickied;

	@JsonName("subreddit")
	private String subreddit;

	@JsonName("subreddit_id")
	private String subredditId;

	@JsonName("subreddit_name_prefixed")
	private String subredditNamePrefixed;

	@JsonName("subreddit_type")
	private String subredditType;

	/**
	 * things is the only list with a typed element (ThingsItem). The other lists are List<Object>,
	 * so their elements need instanceof checks too.
	 */
	@JsonName("things")
	private List<ThingsItem> things;

	@JsonName("top_awarded_type")
	private Object topAwardedType;

	@JsonName("total_awards_received")
	private int totalAwardsReceived;

	@JsonName("treatment_tags")
	private List<Object> treatmentTags;

	@JsonName("ups")
	private int ups;

	@JsonName("user_reports")
	private List<Object> userReports;

	/**
	 * List getters return the stored list itself, not a copy, and it may be null. Adding or
	 * removing through it changes this Data.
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

	/**
	 * The doubled "is" comes from the field name isSubmitter. The JSON key is taken from the
	 * annotation, not from the accessor names.
	 */
	public boolean isIsSubmitter() {
		return isSubmitter;
	}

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
	 * Setters store the argument as given, with no null check and no copy. Later changes to a list
	 * that was passed in show up in this object.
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

	public void setGildings(Gildings gildings) {
		this.gildings = gildings;
	}

	public void setId(String id) {
		this.id = id;
	}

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
