package com.lorrovia.reddit.network.response.subscribedsubreddit;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A page of the user's subscribed subreddits; after and children are read through getData().
 */
public class ResponseSubscribedSubreddit extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
