package com.lorrovia.reddit.network.response.subredditabout.subredditmoderators;

import a5.c_2;

import java.util.List;

public class ChildrenItem{

	/**
	 * A primitive, so a missing value reads as 0.0 rather than null.
	 */
	@c_2("date")
	private double date;

	@c_2("rel_id")
	private String relId;

	/**
	 * Typed Object so that any value shape fits; callers must check the runtime type before
	 * casting. The same applies to authorFlairText.
	 */
	@c_2("author_flair_css_class")
	private Object authorFlairCssClass;

	@c_2("id")
	private String id;

	@c_2("name")
	private String name;

	@c_2("author_flair_text")
	private Object authorFlairText;

	/**
	 * Null when absent. The getter returns the stored list itself, so changes made to it show
	 * through this item.
	 */
	@c_2("mod_permissions")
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
