package com.lorrovia.reddit.network.response.submitpost;

import com.google.gson.annotations.SerializedName;

/**
 * The result of a submit or edit; only the new post's web address is read.
 */
public class Data{

	@SerializedName("url")
	private String url;

	public String getUrl(){
		return url;
	}
}
