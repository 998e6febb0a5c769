package com.lorrovia.reddit.network.response.subredditpage;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A subreddit's about page ("t5"); the subreddit's fields sit under "data".
 */
public class ResponseAbout extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
