package com.lorrovia.reddit.network.response.flair;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * One entry of a subreddit's link flair list. The answer is a bare JSON array of these.
 */
public class ResponseFlair extends ResponseJson {

	@SerializedName("id")
	private String id;

	@SerializedName("text")
	private String text;

	public String getId(){
		return id;
	}

	public String getText(){
		return text;
	}

	public void setText(String text){
		this.text = text;
	}
}
