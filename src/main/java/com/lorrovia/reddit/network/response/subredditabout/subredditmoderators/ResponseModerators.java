package com.lorrovia.reddit.network.response.subredditabout.subredditmoderators;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A subreddit's moderator list ("UserList"); the moderators are getData().getChildren().
 */
public class ResponseModerators extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
