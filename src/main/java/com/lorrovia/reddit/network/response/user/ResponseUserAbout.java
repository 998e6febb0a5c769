package com.lorrovia.reddit.network.response.user;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A user's about page ("t2"); the user's fields sit under "data".
 */
public class ResponseUserAbout extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
