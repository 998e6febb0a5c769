/*
 * Gson model for one entry of a moderators listing, carrying its id, name, relation id, a numeric
 * date, two flair values and a list of permission strings.
 */
package com.lorrovia.reddit.network.response.subredditabout.subredditmoderators;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChildrenItem{

	/**
	 * Parsed as a double, so a fractional JSON number keeps its fraction; a missing key leaves
	 * 0.0.
	 */
	@SerializedName("date")
	private double date;

	@SerializedName("rel_id")
	private String relId;

	/**
	 * Typed Object, so Gson fills it with whatever JSON type arrives (string, number, map or list)
	 * or null; callers must check the type before casting, and the same holds for authorFlairText.
	 */
	@SerializedName("author_flair_css_class")
	private Object authorFlairCssClass;

	@SerializedName("id")
	private String id;

	@SerializedName("name")
	private String name;

	@SerializedName("author_flair_text")
	private Object authorFlairText;

	@SerializedName("mod_permissions")
	private List<String> modPermissions;

	public double getDate(){
		return date;
	}

	public String getRelId(){
		return relId;
	}

	public Object getAuthorFlairCssClass(){
		return authorFlairCssClass;
	}

	public String getId(){
		return id;
	}

	public String getName(){
		return name;
	}

	public Object getAuthorFlairText(){
		return authorFlairText;
	}

	public List<String> getModPermissions(){
		return modPermissions;
	}

	public void setDate(double date){
		this.date = date;
	}

	public void setRelId(String relId){
		this.relId = relId;
	}

	public void setAuthorFlairCssClass(Object authorFlairCssClass){
		this.authorFlairCssClass = authorFlairCssClass;
	}

	public void setId(String id){
		this.id = id;
	}

	public void setName(String name){
		this.name = name;
	}

	public void setAuthorFlairText(Object authorFlairText){
		this.authorFlairText = authorFlairText;
	}

	public void setModPermissions(List<String> modPermissions){
		this.modPermissions = modPermissions;
	}
}
