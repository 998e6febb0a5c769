package com.lorrovia.reddit.network.response.user.trophies;

import a5.c_2;

import java.util.List;

/**
 * Each field is filled from the JSON key named in its c_2 annotation, and several keys differ from
 * the field names (for example "icon_70" fills icon). grantedAt is a primitive int, so it reads 0
 * if never set. description and url are kept as untyped Object.
 */
public class Data{

	@c_2("icon_70")
	private String icon;

	@c_2("award_id")
	private String awardId;

	@c_2("trophies")
	private List<TrophiesItem> trophies;

	@c_2("id")
	private String id;

	@c_2("granted_at")
	private int grantedAt;

	@c_2("name")
	private String name;

	@c_2("icon_40")
	private String icon40;

	@c_2("description")
	private Object description;

	@c_2("url")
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
