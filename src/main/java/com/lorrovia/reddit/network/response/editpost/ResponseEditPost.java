package com.lorrovia.reddit.network.response.editpost;

import a5.c_2;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * Wraps one Json object; getJson returns null until setJson assigns it.
 */
public class ResponseEditPost extends ResponseJson {
	@c_2("json")
	private Json json;

	public Json getJson(){
		return json;
	}

	public void setJson(Json json) {
		this.json = json;
	}

}
