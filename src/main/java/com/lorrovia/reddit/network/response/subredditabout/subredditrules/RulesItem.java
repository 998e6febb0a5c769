package com.lorrovia.reddit.network.response.subredditabout.subredditrules;

import com.google.gson.annotations.SerializedName;

/**
 * One subreddit rule: its short name and its description as escaped HTML.
 */
public class RulesItem{

	@SerializedName("short_name")
	private String shortName;

	@SerializedName("description_html")
	private String descriptionHtml;

	public String getDescriptionHtml(){
		return descriptionHtml;
	}

	public String getShortName(){
		return shortName;
	}
}
