package com.lorrovia.reddit.network.response.submitpost;

import a5.c_2;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * The submit result sits one level down, so data and errors are read through getJson(), which is
 * null until set.
 */
public class ResponseSubmitPost extends ResponseJson {

	@c_2("json")
	private Json json;

	public Json getJson(){
		return json;
	}

	public void setJson(Json json){
		this.json = json;
	}
}
