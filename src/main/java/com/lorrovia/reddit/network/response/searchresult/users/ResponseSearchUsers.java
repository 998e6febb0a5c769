package com.lorrovia.reddit.network.response.searchresult.users;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A user search listing; the found users are getData().getChildren().
 */
public class ResponseSearchUsers extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
