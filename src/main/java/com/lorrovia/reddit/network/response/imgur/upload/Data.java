/*
 * Gson model for the data object of an Imgur upload reply. Each field binds to one JSON key
 * through SerializedName, and every member is a plain getter or setter, so instances carry no
 * logic or shared state. Keys absent from the reply leave references null, ints 0 and booleans
 * false.
 */
package com.lorrovia.reddit.network.response.imgur.upload;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	/**
	 * Fields typed Object accept any JSON value; Gson yields a String, Double, Boolean, map, list
	 * or null for them, so callers must check the runtime type before casting.
	 */
	@SerializedName("section")
	private Object section;

	@SerializedName("in_gallery")
	private boolean inGallery;

	@SerializedName("link")
	private String link;

	@SerializedName("nsfw")
	private Object nsfw;

	@SerializedName("vote")
	private Object vote;

	@SerializedName("title")
	private Object title;

	@SerializedName("in_most_viral")
	private boolean inMostViral;

	@SerializedName("account_url")
	private Object accountUrl;

	@SerializedName("description")
	private Object description;

	@SerializedName("type")
	private String type;

	@SerializedName("hls")
	private String hls;

	@SerializedName("id")
	private String id;

	@SerializedName("ad_url")
	private Object adUrl;

	/**
	 * Bound as int, so a number outside the int range makes Gson's parse of the whole reply fail
	 * rather than truncate; a whole-valued 2.0 is accepted as 2, while 1.5 fails.
	 */
	@SerializedName("datetime")
	private int datetime;

	@SerializedName("has_sound")
	private boolean hasSound;

	/**
	 * The same int rule as datetime applies here and to height, width, size and bandwidth.
	 */
	@SerializedName("views")
	private int views;

	@SerializedName("ad_type")
	private Object adType;

	@SerializedName("account_id")
	private Object accountId;

	/**
	 * mp4 and hls are Strings; when the reply omits either, the getter returns null.
	 */
	@SerializedName("mp4")
	private String mp4;

	@SerializedName("animated")
	private boolean animated;

	@SerializedName("height")
	private int height;

	/**
	 * Elements are untyped Objects, so each tag arrives as whatever Gson builds for its JSON form,
	 * such as a map for an object.
	 */
	@SerializedName("tags")
	private List<Object> tags;

	/**
	 * The explicit name "is_ad" binds this key, so the Java field name plays no part in matching.
	 */
	@SerializedName("is_ad")
	private boolean isAd;

	@SerializedName("width")
	private int width;

	/**
	 * Kept exactly as the string sent; nothing here derives or checks it.
	 */
	@SerializedName("deletehash")
	private String deletehash;

	@SerializedName("name")
	private String name;

	@SerializedName("size")
	private int size;

	@SerializedName("favorite")
	private boolean favorite;

	@SerializedName("bandwidth")
	private int bandwidth;

	public Object getAccountId(){
		return accountId;
	}

	public Object getAccountUrl(){
		return accountUrl;
	}

	public Object getAdType(){
		return adType;
	}

	public Object getAdUrl(){
		return adUrl;
	}

	public int getBandwidth(){
		return bandwidth;
	}

	public int getDatetime(){
		return datetime;
	}

	public String getDeletehash(){
		return deletehash;
	}

	public Object getDescription(){
		return description;
	}

	public int getHeight(){
		return height;
	}

	public String getHls(){
		return hls;
	}

	public String getId(){
		return id;
	}

	public String getLink(){
		return link;
	}

	public String getMp4(){
		return mp4;
	}

	public String getName(){
		return name;
	}

	public Object getNsfw(){
		return nsfw;
	}

	public Object getSection(){
		return section;
	}

	public int getSize(){
		return size;
	}

	public List<Object> getTags(){
		return tags;
	}

	public Object getTitle(){
		return title;
	}

	public String getType(){
		return type;
	}

	public int getViews(){
		return views;
	}

	public Object getVote(){
		return vote;
	}

	public int getWidth(){
		return width;
	}

	/**
	 * animated, favorite, hasSound, inGallery and inMostViral read the same way: false unless the
	 * reply sent true.
	 */
	public boolean isAnimated(){
		return animated;
	}

	public boolean isFavorite(){
		return favorite;
	}

	public boolean isHasSound(){
		return hasSound;
	}

	public boolean isInGallery(){
		return inGallery;
	}

	public boolean isInMostViral(){
		return inMostViral;
	}

	/**
	 * Returns the is_ad flag; false when the key was absent.
	 */
	public boolean isIsAd(){
		return isAd;
	}

	public void setAccountId(Object accountId) {
		this.accountId = accountId;
	}

	public void setAccountUrl(Object accountUrl) {
		this.accountUrl = accountUrl;
	}

	public void setAdType(Object adType) {
		this.adType = adType;
	}

	public void setAdUrl(Object adUrl) {
		this.adUrl = adUrl;
	}

	public void setAnimated(boolean animated) {
		this.animated = animated;
	}

	public void setBandwidth(int bandwidth) {
		this.bandwidth = bandwidth;
	}

	public void setDatetime(int datetime) {
		this.datetime = datetime;
	}

	public void setDeletehash(String deletehash) {
		this.deletehash = deletehash;
	}

	public void setDescription(Object description) {
		this.description = description;
	}

	public void setFavorite(boolean favorite) {
		this.favorite = favorite;
	}

	public void setHasSound(boolean hasSound) {
		this.hasSound = hasSound;
	}

	public void setHeight(int height) {
		this.height = height;
	}

	public void setHls(String hls) {
		this.hls = hls;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setInGallery(boolean inGallery) {
		this.inGallery = inGallery;
	}

	public void setInMostViral(boolean inMostViral) {
		this.inMostViral = inMostViral;
	}

	public void setIsAd(boolean isAd) {
		this.isAd = isAd;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public void setMp4(String mp4) {
		this.mp4 = mp4;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setNsfw(Object nsfw) {
		this.nsfw = nsfw;
	}

	public void setSection(Object section) {
		this.section = section;
	}

	public void setSize(int size) {
		this.size = size;
	}

	/**
	 * Stores the given list itself; later changes to that list show through getTags.
	 */
	public void setTags(List<Object> tags) {
		this.tags = tags;
	}

	public void setTitle(Object title) {
		this.title = title;
	}

	public void setType(String type) {
		this.type = type;
	}

	public void setViews(int views) {
		this.views = views;
	}

	public void setVote(Object vote) {
		this.vote = vote;
	}

	public void setWidth(int width) {
		this.width = width;
	}
}
