/*
 * Maps the "json" key of a post-comment response to Json, which in turn holds the comment Data and
 * the errors list.
 */
package com.lorrovia.reddit.network.response.postcomment;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

public class ResponsePostComment extends ResponseJson {
	@SerializedName("json")
	private Json json;

	/**
	 * @return Json
	 */
	public Json getJson() {
		return json;
	}

	/**
	 * @param json Json
	 */
	public void setJson(Json json) {
		this.json = json;
	}
}
