package com.lorrovia.reddit.network.response.submitpost;

import a5.c_2;

import java.util.List;

public class Json{

	@c_2("data")
	private Data data;

	/**
	 * Each error is itself a list of strings, so errors holds one inner list per error. Null until
	 * set.
	 */
	@c_2("errors")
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
