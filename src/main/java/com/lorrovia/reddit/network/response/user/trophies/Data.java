package com.lorrovia.reddit.network.response.user.trophies;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each field is filled from the JSON key named in its SerializedName annotation, and several keys differ from
 * the field names (for example "icon_70" fills icon). grantedAt is a primitive int, so it reads 0
 * if never set. description and url are kept as untyped Object.
 */
public class Data{

	@SerializedName("icon_70")
	private String icon;

	@SerializedName("award_id")
	private String awardId;

	@SerializedName("trophies")
	private List<TrophiesItem> trophies;

	@SerializedName("id")
	private String id;

	@SerializedName("granted_at")
	private int grantedAt;

	@SerializedName("name")
	private String name;

	@SerializedName("icon_40")
	private String icon40;

	@SerializedName("description")
	private Object description;

	@SerializedName("url")
	private Object url;

	public String getIcon(){
		return icon;
	}

	public String getAwardId(){
		return awardId;
	}

	public List<TrophiesItem> getTrophies(){
		return trophies;
	}

	public String getId(){
		return id;
	}

	public int getGrantedAt(){
		return grantedAt;
	}

	public String getName(){
		return name;
	}

	public String getIcon40(){
		return icon40;
	}

	public Object getDescription(){
		return description;
	}

	public Object getUrl(){
		return url;
	}

	public void setAwardId(String awardId) {
		this.awardId = awardId;
	}

	public void setDescription(Object description) {
		this.description = description;
	}

	public void setGrantedAt(int grantedAt) {
		this.grantedAt = grantedAt;
	}

	public void setIcon(String icon) {
		this.icon = icon;
	}

	public void setIcon40(String icon40) {
		this.icon40 = icon40;
	}

	public void setId(String id) {
		this.id = id;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setTrophies(List<TrophiesItem> trophies) {
		this.trophies = trophies;
	}

	public void setUrl(Object url) {
		this.url = url;
	}
}
