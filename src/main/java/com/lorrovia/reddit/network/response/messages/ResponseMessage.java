package com.lorrovia.reddit.network.response.messages;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * A message listing: after and children are read through getData().
 */
public class ResponseMessage extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
