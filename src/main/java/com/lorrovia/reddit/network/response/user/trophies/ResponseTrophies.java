package com.lorrovia.reddit.network.response.user.trophies;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A user's trophy list ("TrophyList"); the trophies are getData().getTrophies().
 */
public class ResponseTrophies extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
