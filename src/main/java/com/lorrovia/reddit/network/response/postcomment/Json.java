/*
 * Wraps the parsed "data" comment and the "errors" list of the post-comment response; either field
 * is null when its key is absent.
 */
package com.lorrovia.reddit.network.response.postcomment;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Json{
	@SerializedName("data")
	private Data data;

	@SerializedName("errors")
	private List<Object> errors;

	public Data getData(){
		return data;
	}

	public List<Object> getErrors(){
		return errors;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setErrors(List<Object> errors) {
		this.errors = errors;
	}
}
