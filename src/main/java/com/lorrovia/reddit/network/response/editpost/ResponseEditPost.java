/*
 * Outer model of an edit-post reply: Gson fills json from the "json" key, alongside whatever
 * ResponseJson itself maps.
 */
package com.lorrovia.reddit.network.response.editpost;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

public class ResponseEditPost extends ResponseJson {
	@SerializedName("json")
	private Json json;

	public Json getJson(){
		return json;
	}

	public void setJson(Json json) {
		this.json = json;
	}

}
