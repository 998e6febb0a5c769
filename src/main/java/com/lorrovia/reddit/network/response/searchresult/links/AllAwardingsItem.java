/*
 * Holds one award entry from a link search result, filled by Gson, which matches each field to the
 * snake_case JSON key in its annotation and writes the field directly by reflection, so the
 * setters are not used. Keys absent from the JSON leave the Java defaults: null for strings, lists
 * and Object fields, 0 for ints and false for booleans, so a count of 0 cannot be told apart from
 * a missing count. Getters and setters only read and assign the fields, with no checks and no
 * copying.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AllAwardingsItem {

	@SerializedName("award_sub_type")
	private String awardSubType;

	@SerializedName("award_type")
	private String awardType;

	/**
	 * Typed as Object, so Gson builds it from its generic types, such as a map for a JSON object,
	 * a list for an array or a Double for a number; callers must check the runtime type before
	 * casting.
	 */
	@SerializedName("awardings_required_to_grant_benefits")
	private Object awardingsRequiredToGrantBenefits;

	/**
	 * A plain int, so Gson rejects a JSON number outside int range, and that fails the parse of
	 * the whole response.
	 */
	@SerializedName("coin_price")
	private int coinPrice;

	@SerializedName("coin_reward")
	private int coinReward;

	@SerializedName("count")
	private int count;

	@SerializedName("days_of_drip_extension")
	private int daysOfDripExtension;

	@SerializedName("days_of_premium")
	private int daysOfPremium;

	@SerializedName("description")
	private String description;

	/**
	 * Like the other Object fields, end_date gets no date parsing here; whatever JSON value
	 * arrives is kept in Gson's generic form.
	 */
	@SerializedName("end_date")
	private Object endDate;

	@SerializedName("giver_coin_reward")
	private Object giverCoinReward;

	@SerializedName("icon_format")
	private Object iconFormat;

	/**
	 * Icon sizes stay 0 when their keys are missing, so any code that divides by the width or
	 * height needs its own guard.
	 */
	@SerializedName("icon_height")
	private int iconHeight;

	@SerializedName("icon_url")
	private String iconUrl;

	@SerializedName("icon_width")
	private int iconWidth;

	@SerializedName("id")
	private String id;

	/**
	 * Gson matches is_enabled to this field through the annotation; the accessor pair, isIsEnabled
	 * and setIsEnabled, follows the field name.
	 */
	@SerializedName("is_enabled")
	private boolean isEnabled;

	@SerializedName("is_new")
	private boolean isNew;

	@SerializedName("name")
	private String name;

	@SerializedName("penny_donate")
	private Object pennyDonate;

	@SerializedName("penny_price")
	private Object pennyPrice;

	/**
	 * Null when the key is absent and an empty list when the JSON array is empty; each element is
	 * built as a ResizedIconsItem.
	 */
	@SerializedName("resized_icons")
	private List<ResizedIconsItem> resizedIcons;

	/**
	 * Same rules as resizedIcons, with each element built as a ResizedStaticIconsItem.
	 */
	@SerializedName("resized_static_icons")
	private List<ResizedStaticIconsItem> resizedStaticIcons;

	@SerializedName("start_date")
	private Object startDate;

	@SerializedName("static_icon_height")
	private int staticIconHeight;

	@SerializedName("static_icon_url")
	private String staticIconUrl;

	@SerializedName("static_icon_width")
	private int staticIconWidth;

	/**
	 * An int like coinPrice, so the same range rule applies.
	 */
	@SerializedName("subreddit_coin_reward")
	private int subredditCoinReward;

	@SerializedName("subreddit_id")
	private Object subredditId;

	@SerializedName("tiers_by_required_awardings")
	private Object tiersByRequiredAwardings;

	public String getAwardSubType(){
		return awardSubType;
	}

	public String getAwardType(){
		return awardType;
	}

	public Object getAwardingsRequiredToGrantBenefits(){
		return awardingsRequiredToGrantBenefits;
	}

	public int getCoinPrice(){
		return coinPrice;
	}

	public int getCoinReward(){
		return coinReward;
	}

	public int getCount(){
		return count;
	}

	public int getDaysOfDripExtension(){
		return daysOfDripExtension;
	}

	public int getDaysOfPremium(){
		return daysOfPremium;
	}

	public String getDescription(){
		return description;
	}

	public Object getEndDate(){
		return endDate;
	}

	public Object getGiverCoinReward(){
		return giverCoinReward;
	}

	public Object getIconFormat(){
		return iconFormat;
	}

	public int getIconHeight(){
		return iconHeight;
	}

	public String getIconUrl(){
		return iconUrl;
	}

	public int getIconWidth(){
		return iconWidth;
	}

	public String getId(){
		return id;
	}

	/**
	 * Reads the value parsed from is_enabled; it is false both when the key was false and when it
	 * was missing.
	 */
	public boolean isIsEnabled(){
		return isEnabled;
	}

	public boolean isIsNew(){
		return isNew;
	}

	public String getName(){
		return name;
	}

	public Object getPennyDonate(){
		return pennyDonate;
	}

	public Object getPennyPrice(){
		return pennyPrice;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it show up in this object.
	 */
	public List<ResizedIconsItem> getResizedIcons(){
		return resizedIcons;
	}

	public List<ResizedStaticIconsItem> getResizedStaticIcons(){
		return resizedStaticIcons;
	}

	public Object getStartDate(){
		return startDate;
	}

	public int getStaticIconHeight(){
		return staticIconHeight;
	}

	public String getStaticIconUrl(){
		return staticIconUrl;
	}

	public int getStaticIconWidth(){
		return staticIconWidth;
	}

	public int getSubredditCoinReward(){
		return subredditCoinReward;
	}

	public Object getSubredditId(){
		return subredditId;
	}

	public Object getTiersByRequiredAwardings(){
		return tiersByRequiredAwardings;
	}

	public void setAwardSubType(String awardSubType) {
		this.awardSubType = awardSubType;
	}

	public void setAwardType(String awardType) {
		this.awardType = awardType;
	}

	/**
	 * Accepts any Object unchecked; later readers get exactly the runtime type stored here.
	 */
	public void setAwardingsRequiredToGrantBenefits(Object awardingsRequiredToGrantBenefits) {
		this.awardingsRequiredToGrantBenefits = awardingsRequiredToGrantBenefits;
	}

	public void setCoinPrice(int coinPrice) {
		this.coinPrice = coinPrice;
	}

	public void setCoinReward(int coinReward) {
		this.coinReward = coinReward;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setDaysOfDripExtension(int daysOfDripExtension) {
		this.daysOfDripExtension = daysOfDripExtension;
	}

	public void setDaysOfPremium(int daysOfPremium) {
		this.daysOfPremium = daysOfPremium;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setEndDate(Object endDate) {
		this.endDate = endDate;
	}

	public void setGiverCoinReward(Object giverCoinReward) {
		this.giverCoinReward = giverCoinReward;
	}

	public void setIconFormat(Object iconFormat) {
		this.iconFormat = iconFormat;
	}

	public void setIconHeight(int iconHeight) {
		this.iconHeight = iconHeight;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setIconWidth(int iconWidth) {
		this.iconWidth = iconWidth;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setIsEnabled(boolean isEnabled) {
		this.isEnabled = isEnabled;
	}

	public void setIsNew(boolean isNew) {
		this.isNew = isNew;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setPennyDonate(Object pennyDonate) {
		this.pennyDonate = pennyDonate;
	}

	public void setPennyPrice(Object pennyPrice) {
		this.pennyPrice = pennyPrice;
	}

	/**
	 * Stores the caller's list reference, which getResizedIcons then returns unchanged.
	 */
	public void setResizedIcons(List<ResizedIconsItem> resizedIcons) {
		this.resizedIcons = resizedIcons;
	}

	public void setResizedStaticIcons(List<ResizedStaticIconsItem> resizedStaticIcons) {
		this.resizedStaticIcons = resizedStaticIcons;
	}

	public void setStartDate(Object startDate) {
		this.startDate = startDate;
	}

	public void setStaticIconHeight(int staticIconHeight) {
		this.staticIconHeight = staticIconHeight;
	}

	public void setStaticIconUrl(String staticIconUrl) {
		this.staticIconUrl = staticIconUrl;
	}

	public void setStaticIconWidth(int staticIconWidth) {
		this.staticIconWidth = staticIconWidth;
	}

	public void setSubredditCoinReward(int subredditCoinReward) {
		this.subredditCoinReward = subredditCoinReward;
	}

	public void setSubredditId(Object subredditId) {
		this.subredditId = subredditId;
	}

	/**
	 * Gson does not call this or the other setters while parsing; they matter only when code
	 * builds or edits an item by hand.
	 */
	public void setTiersByRequiredAwardings(Object tiersByRequiredAwardings) {
		this.tiersByRequiredAwardings = tiersByRequiredAwardings;
	}
}
