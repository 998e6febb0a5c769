package com.lorrovia.reddit.network.response.postcomment;

import a5.JsonName;

import java.util.List;

/**
 * Pairs the comment data with an errors list. Either one stays null until it is set.
 */
public class Json{
	@JsonName("data")
	private Data data;

	@JsonName("errors")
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
