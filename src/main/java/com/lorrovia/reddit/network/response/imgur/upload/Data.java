package com.lorrovia.reddit.network.response.imgur.upload;

import a5.c_2;

import java.util.List;

/**
 * Plain holder with one field per key; fields never set stay null, 0 or false by Java defaults.
 */
public class Data{

	/**
	 * Typed as Object, so it can hold a value of any runtime type; check that type before casting.
	 * The same goes for nsfw, vote, title, accountUrl, description, adUrl, adType and accountId.
	 */
	@c_2("section")
	private Object section;

	@c_2("in_gallery")
	private boolean inGallery;

	@c_2("link")
	private String link;

	@c_2("nsfw")
	private Object nsfw;

	@c_2("vote")
	private Object vote;

	@c_2("title")
	private Object title;

	@c_2("in_most_viral")
	private boolean inMostViral;

	@c_2("account_url")
	private Object accountUrl;

	@c_2("description")
	private Object description;

	@c_2("type")
	private String type;

	/**
	 * hls and mp4 are String and stay null unless set.
	 */
	@c_2("hls")
	private String hls;

	@c_2("id")
	private String id;

	@c_2("ad_url")
	private Object adUrl;

	/**
	 * Stored as int, so a value above Integer.MAX_VALUE cannot be held here.
	 */
	@c_2("datetime")
	private int datetime;

	@c_2("has_sound")
	private boolean hasSound;

	/**
	 * views, size and bandwidth are int as well and share that upper limit.
	 */
	@c_2("views")
	private int views;

	@c_2("ad_type")
	private Object adType;

	@c_2("account_id")
	private Object accountId;

	@c_2("mp4")
	private String mp4;

	@c_2("animated")
	private boolean animated;

	@c_2("height")
	private int height;

	/**
	 * Elements are Object; getTags returns the stored list itself, so callers share and can change
	 * it.
	 */
	@c_2("tags")
	private List<Object> tags;

	@c_2("is_ad")
	private boolean isAd;

	@c_2("width")
	private int width;

	@c_2("deletehash")
	private String deletehash;

	@c_2("name")
	private String name;

	@c_2("size")
	private int size;

	@c_2("favorite")
	private boolean favorite;

	@c_2("bandwidth")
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
	 * Named isIsAd because the boolean field itself is called isAd.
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
