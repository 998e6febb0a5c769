package com.lorrovia.reddit.network.response.messages.error;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each error is a list of strings: code, message, field. An empty list means success.
 */
public class Json{

	@SerializedName("errors")
	private List<List<String>> errors;

	public List<List<String>> getErrors(){
		return errors;
	}
}
