package com.lorrovia.reddit.network.response.imgur.upload;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * The image host's upload answer; the uploaded image's details sit under "data".
 */
public class ResponseImgurUploaded extends ResponseJson {

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
