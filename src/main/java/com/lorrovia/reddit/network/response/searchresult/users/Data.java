/*
 * Holds one JSON object from a user search response as Gson binds it. Each field takes the value
 * of the key named in its @SerializedName annotation, and keys the JSON lacks leave fields at
 * null, false or zero. The same class carries listing keys (children, after, before, dist,
 * modhash) and per-user keys (name, karma counts, the nested subreddit object), so whichever set a
 * given object supplies gets filled and the rest stay at defaults. Accessors only read or write
 * the backing fields, with no checks or copies.
 */
package com.lorrovia.reddit.network.response.searchresult.users;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("accept_chats")
	private boolean acceptChats;

	@SerializedName("accept_pms")
	private boolean acceptPms;

	/**
	 * Typed as Object, so Gson stores whatever JSON value arrives here as a String, Double,
	 * Boolean, List, Map or null; test the runtime type before casting.
	 */
	@SerializedName("before")
	private Object before;

	@SerializedName("icon_img")
	private String iconImg;

	@SerializedName("is_employee")
	private boolean isEmployee;

	@SerializedName("has_verified_email")
	private boolean hasVerifiedEmail;

	@SerializedName("id")
	private String id;

	@SerializedName("is_friend")
	private boolean isFriend;

	@SerializedName("has_subscribed")
	private boolean hasSubscribed;

	@SerializedName("geo_filter")
	private String geoFilter;

	@SerializedName("pref_show_snoovatar")
	private boolean prefShowSnoovatar;

	/**
	 * Gson builds this as a list of boxed Integers, so the field or any element can be null. The
	 * getter and setter pass the same list reference, so a caller's edits show up here.
	 */
	@SerializedName("snoovatar_size")
	private List<Integer> snoovatarSize;

	@SerializedName("verified")
	private boolean verified;

	public List<Integer> getSnoovatarSize() {
		return snoovatarSize;
	}

	public void setSnoovatarSize(List<Integer> snoovatarSize) {
		this.snoovatarSize = snoovatarSize;
	}

	@SerializedName("hide_from_robots")
	private boolean hideFromRobots;

	/**
	 * Kept as double so a JSON number with a fractional part parses; an int field would make Gson
	 * throw on such a value.
	 */
	@SerializedName("created")
	private double created;

	public boolean isAcceptChats() {
		return acceptChats;
	}

	public void setAcceptChats(boolean acceptChats) {
		this.acceptChats = acceptChats;
	}

	public boolean isAcceptPms() {
		return acceptPms;
	}

	public void setAcceptPms(boolean acceptPms) {
		this.acceptPms = acceptPms;
	}

	public Object getBefore() {
		return before;
	}

	public void setBefore(Object before) {
		this.before = before;
	}

	public String getIconImg() {
		return iconImg;
	}

	public void setIconImg(String iconImg) {
		this.iconImg = iconImg;
	}

	/**
	 * isEmployee/setEmployee and isIsEmployee/setIsEmployee read and write one field, so either
	 * pair may be used and they never disagree; isFriend, isGold and isMod have the same doubled
	 * accessors.
	 */
	public boolean isEmployee() {
		return isEmployee;
	}

	public void setEmployee(boolean isEmployee) {
		this.isEmployee = isEmployee;
	}

	public boolean isHasVerifiedEmail() {
		return hasVerifiedEmail;
	}

	public void setHasVerifiedEmail(boolean hasVerifiedEmail) {
		this.hasVerifiedEmail = hasVerifiedEmail;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public boolean isFriend() {
		return isFriend;
	}

	public void setFriend(boolean isFriend) {
		this.isFriend = isFriend;
	}

	public boolean isHasSubscribed() {
		return hasSubscribed;
	}

	public void setHasSubscribed(boolean hasSubscribed) {
		this.hasSubscribed = hasSubscribed;
	}

	public String getGeoFilter() {
		return geoFilter;
	}

	public void setGeoFilter(String geoFilter) {
		this.geoFilter = geoFilter;
	}

	public boolean isPrefShowSnoovatar() {
		return prefShowSnoovatar;
	}

	public void setPrefShowSnoovatar(boolean prefShowSnoovatar) {
		this.prefShowSnoovatar = prefShowSnoovatar;
	}

	public boolean isVerified() {
		return verified;
	}

	public void setVerified(boolean verified) {
		this.verified = verified;
	}

	public boolean isHideFromRobots() {
		return hideFromRobots;
	}

	public void setHideFromRobots(boolean hideFromRobots) {
		this.hideFromRobots = hideFromRobots;
	}

	public double getCreated() {
		return created;
	}

	public void setCreated(double created) {
		this.created = created;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getCommentKarma() {
		return commentKarma;
	}

	public void setCommentKarma(int commentKarma) {
		this.commentKarma = commentKarma;
	}

	public List<ChildrenItem> getChildren() {
		return children;
	}

	public void setChildren(List<ChildrenItem> children) {
		this.children = children;
	}

	public boolean isDefaultResult() {
		return isDefaultResult;
	}

	/**
	 * Assigns without this. because the parameter name differs from the field; naming the
	 * parameter isDefaultResult here would make this line assign the parameter to itself and leave
	 * the field unchanged.
	 */
	public void setDefaultResult(boolean defaultResult) {
		isDefaultResult = defaultResult;
	}

	public String getSnoovatarImg() {
		return snoovatarImg;
	}

	public void setSnoovatarImg(String snoovatarImg) {
		this.snoovatarImg = snoovatarImg;
	}

	public double getCreatedUtc() {
		return createdUtc;
	}

	public void setCreatedUtc(double createdUtc) {
		this.createdUtc = createdUtc;
	}

	public int getDist() {
		return dist;
	}

	public void setDist(int dist) {
		this.dist = dist;
	}

	public boolean isGold() {
		return isGold;
	}

	public void setGold(boolean gold) {
		isGold = gold;
	}

	public boolean isIsEmployee() {
		return isEmployee;
	}

	public void setIsEmployee(boolean isEmployee) {
		this.isEmployee = isEmployee;
	}

	public boolean isIsFriend() {
		return isFriend;
	}

	public void setIsFriend(boolean friend) {
		isFriend = friend;
	}

	public boolean isIsGold() {
		return isGold;
	}

	public void setIsGold(boolean gold) {
		isGold = gold;
	}

	public boolean isIsMod() {
		return isMod;
	}

	public void setIsMod(boolean mod) {
		isMod = mod;
	}

	public Subreddit getSubreddit() {
		return subreddit;
	}

	public void setSubreddit(Subreddit subreddit) {
		this.subreddit = subreddit;
	}

	public int getLinkKarma() {
		return linkKarma;
	}

	public void setLinkKarma(int linkKarma) {
		this.linkKarma = linkKarma;
	}

	public boolean isMod() {
		return isMod;
	}

	public void setMod(boolean mod) {
		isMod = mod;
	}

	public Object getModhash() {
		return modhash;
	}

	public void setModhash(Object modhash) {
		this.modhash = modhash;
	}

	public String getAfter() {
		return after;
	}

	public void setAfter(String after) {
		this.after = after;
	}

	/**
	 * These fields come after the methods that use them; Java and Gson's reflection find fields
	 * regardless of where they sit in the class.
	 */
	@SerializedName("link_karma")
	private int linkKarma;

	@SerializedName("is_mod")
	private boolean isMod;

	/**
	 * The nested JSON object is bound into a Subreddit instance; the field stays null when the key
	 * is absent or null.
	 */
	@SerializedName("subreddit")
	private Subreddit subreddit;

	@SerializedName("is_gold")
	private boolean isGold;

	/**
	 * A JSON number with a fraction or outside int range makes Gson throw during parsing rather
	 * than truncate; the same holds for linkKarma and commentKarma.
	 */
	@SerializedName("dist")
	private int dist;

	@SerializedName("created_utc")
	private double createdUtc;

	@SerializedName("snoovatar_img")
	private String snoovatarImg;

	@SerializedName("is_default_result")
	private boolean isDefaultResult;

	/**
	 * Gson fills this with an ArrayList of ChildrenItem in JSON order; it stays null, not empty,
	 * when the key is missing.
	 */
	@SerializedName("children")
	private List<ChildrenItem> children;

	@SerializedName("comment_karma")
	private int commentKarma;

	@SerializedName("name")
	private String name;

	/**
	 * Untyped like before, so the same runtime-type check applies before use.
	 */
	@SerializedName("modhash")
	private Object modhash;

	@SerializedName("after")
	private String after;
}
