/*
 * Gson model for the inner "json" object of a post-submission reply, holding a data object and a
 * list of error entries, each itself a list of strings.
 */
package com.lorrovia.reddit.network.response.submitpost;

import com.google.gson.annotations.SerializedName;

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

	public void setData(Data data){
		this.data = data;
	}

	public void setErrors(List<List<String>> errors){
		this.errors = errors;
	}
}
