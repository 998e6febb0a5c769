package com.lorrovia.reddit.network.response.messages.error;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * Json resolves to this package's class, not postcomment.Json, because no import names it.
 */
public class ResponseMessageError extends ResponseJson {
	/**
	 * Json object
	 */
	@SerializedName("json")
	private Json json;

	/**
	 * @return	Json object
	 */
	public Json getJson() {
		return json;
	}

	/**
	 * @param json	Json object
	 */
	public void setJson(Json json) {
		this.json = json;
	}
}
