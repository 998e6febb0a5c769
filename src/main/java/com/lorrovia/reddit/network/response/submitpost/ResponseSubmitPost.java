/*
 * Top-level Gson model for a post-submission reply; its single "json" key maps to a Json object
 * with data and errors, and stays null when the key is absent.
 */
package com.lorrovia.reddit.network.response.submitpost;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

public class ResponseSubmitPost extends ResponseJson {

	@SerializedName("json")
	private Json json;

	public Json getJson(){
		return json;
	}

	public void setJson(Json json){
		this.json = json;
	}
}
