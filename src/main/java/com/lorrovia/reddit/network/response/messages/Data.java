/*
 * Gson model for the data object of a message listing or of one message: paging keys (after,
 * before, dist, modhash) and the children list sit beside per-message keys such as author, subject
 * and body. Which keys a given JSON object carries decides which fields get filled; the rest stay
 * null, 0 or false. Each member is a plain getter or setter with no shared state.
 */
package com.lorrovia.reddit.network.response.messages;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	/**
	 * Typed Object because the value's JSON shape is left open; Gson turns a string into String,
	 * an object into a map and null into null.
	 */
	@SerializedName("replies")
	private Object replies;

	@SerializedName("body")
	private String body;

	@SerializedName("subreddit_name_prefixed")
	private Object subredditNamePrefixed;

	@SerializedName("dist")
	private Object dist;

	/**
	 * body and bodyHtml are stored as separate strings; nothing here converts one into the other.
	 */
	@SerializedName("body_html")
	private String bodyHtml;

	@SerializedName("author_fullname")
	private String authorFullname;

	@SerializedName("was_comment")
	private boolean wasComment;

	@SerializedName("likes")
	private Object likes;

	/**
	 * "new" is a Java keyword, so the field needs another name and SerializedName maps the key to
	 * it.
	 */
	@SerializedName("new")
	private boolean isNew;

	@SerializedName("distinguished")
	private Object distinguished;

	@SerializedName("context")
	private String context;

	/**
	 * Kept as double so fractional numbers parse; createdUtc uses the same type.
	 */
	@SerializedName("created")
	private double created;

	@SerializedName("first_message_name")
	private String firstMessageName;

	/**
	 * As an Object, a numeric count comes back as a Double, so 3 reads as 3.0 and needs conversion
	 * before integer use.
	 */
	@SerializedName("num_comments")
	private Object numComments;

	@SerializedName("subreddit")
	private String subreddit;

	@SerializedName("modhash")
	private Object modhash;

	@SerializedName("parent_id")
	private String parentId;

	/**
	 * after is a String while before is an Object, so the two paging keys are read with different
	 * types.
	 */
	@SerializedName("after")
	private String after;

	@SerializedName("created_utc")
	private double createdUtc;

	@SerializedName("name")
	private String name;

	@SerializedName("dest")
	private String dest;

	@SerializedName("id")
	private String id;

	@SerializedName("before")
	private Object before;

	@SerializedName("associated_awarding_id")
	private Object associatedAwardingId;

	@SerializedName("author")
	private String author;

	/**
	 * int binding: a value outside int range fails the whole parse, and a missing key reads as 0.
	 */
	@SerializedName("score")
	private int score;

	@SerializedName("type")
	private String type;

	/**
	 * Bound as long, so a number beyond int range still parses, while a non-whole fractional value
	 * makes parsing fail; firstMessageName is a distinct String key.
	 */
	@SerializedName("first_message")
	private long firstMessage;

	/**
	 * Null when the JSON has no children key; each element is mapped to ChildrenItem.
	 */
	@SerializedName("children")
	private List<ChildrenItem> children;

	@SerializedName("geo_filter")
	private String geoFilter;

	@SerializedName("subject")
	private String subject;

	public String getAfter(){
		return after;
	}

	public Object getAssociatedAwardingId(){
		return associatedAwardingId;
	}

	public String getAuthor(){
		return author;
	}

	public String getAuthorFullname(){
		return authorFullname;
	}

	public Object getBefore(){
		return before;
	}

	public String getBody(){
		return body;
	}

	public String getBodyHtml(){
		return bodyHtml;
	}

	public List<ChildrenItem> getChildren(){
		return children;
	}

	public String getContext(){
		return context;
	}

	public double getCreated(){
		return created;
	}

	public double getCreatedUtc(){
		return createdUtc;
	}

	public String getDest(){
		return dest;
	}

	public Object getDist(){
		return dist;
	}

	public Object getDistinguished(){
		return distinguished;
	}

	public long getFirstMessage(){
		return firstMessage;
	}

	public String getFirstMessageName(){
		return firstMessageName;
	}

	public String getGeoFilter(){
		return geoFilter;
	}

	public String getId(){
		return id;
	}

	public Object getLikes(){
		return likes;
	}

	public Object getModhash(){
		return modhash;
	}

	public String getName(){
		return name;
	}

	public Object getNumComments(){
		return numComments;
	}

	public String getParentId(){
		return parentId;
	}

	public Object getReplies(){
		return replies;
	}

	public int getScore(){
		return score;
	}

	public String getSubject(){
		return subject;
	}

	public String getSubreddit(){
		return subreddit;
	}

	public Object getSubredditNamePrefixed(){
		return subredditNamePrefixed;
	}

	public String getType(){
		return type;
	}

	/**
	 * Getter for the "new" key, named isNew rather than isIsNew; false when the key is absent.
	 */
	public boolean isNew() {
		return isNew;
	}

	public boolean isWasComment(){
		return wasComment;
	}


	public void setAfter(String after) {
		this.after = after;
	}

	public void setAssociatedAwardingId(Object associatedAwardingId) {
		this.associatedAwardingId = associatedAwardingId;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setAuthorFullname(String authorFullname) {
		this.authorFullname = authorFullname;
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

	/**
	 * Keeps the caller's list reference, so later edits to it show through getChildren.
	 */
	public void setChildren(List<ChildrenItem> children) {
		this.children = children;
	}

	public void setContext(String context) {
		this.context = context;
	}

	public void setCreated(double created) {
		this.created = created;
	}

	public void setCreatedUtc(double createdUtc) {
		this.createdUtc = createdUtc;
	}

	public void setDest(String dest) {
		this.dest = dest;
	}

	public void setDist(Object dist) {
		this.dist = dist;
	}

	public void setDistinguished(Object distinguished) {
		this.distinguished = distinguished;
	}

	public void setFirstMessage(long firstMessage) {
		this.firstMessage = firstMessage;
	}

	public void setFirstMessageName(String firstMessageName) {
		this.firstMessageName = firstMessageName;
	}

	public void setGeoFilter(String geoFilter) {
		this.geoFilter = geoFilter;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setLikes(Object likes) {
		this.likes = likes;
	}

	public void setModhash(Object modhash) {
		this.modhash = modhash;
	}

	public void setName(String name) {
		this.name = name;
	}

	/**
	 * Assigns without this. since the parameter aNew does not shadow the field.
	 */
	public void setNew(boolean aNew) {
		isNew = aNew;
	}

	public void setNumComments(Object numComments) {
		this.numComments = numComments;
	}

	public void setParentId(String parentId) {
		this.parentId = parentId;
	}

	public void setReplies(Object replies) {
		this.replies = replies;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public void setSubject(String subject) {
		this.subject = subject;
	}

	public void setSubreddit(String subreddit) {
		this.subreddit = subreddit;
	}

	public void setSubredditNamePrefixed(Object subredditNamePrefixed) {
		this.subredditNamePrefixed = subredditNamePrefixed;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setWasComment(boolean wasComment) {
		this.wasComment = wasComment;
	}
}
