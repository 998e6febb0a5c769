/*
 * Gson-mapped body of the "json" object in an edit-post reply, holding a Data payload reused from
 * the submitpost package and a list of error entries.
 */
package com.lorrovia.reddit.network.response.editpost;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.submitpost.Data;

import java.util.List;

public class Json{

	@SerializedName("data")
	private Data data;

	@SerializedName("errors")
	private List<List<String>> errors;

	public Data getData(){
		return data;
	}

	public List<List<String>> getErrors(){
		return errors;
	}

	public void setData(Data data) {
		this.data = data;
	}

	public void setErrors(List<List<String>> errors) {
		this.errors = errors;
	}
}
