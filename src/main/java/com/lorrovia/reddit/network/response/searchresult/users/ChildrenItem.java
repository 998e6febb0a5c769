package com.lorrovia.reddit.network.response.searchresult.users;

import com.google.gson.annotations.SerializedName;

/**
 * One user ("t2") of a user search listing. Also built in code, with setData, for the entry that
 * stands for the typed query.
 */
public class ChildrenItem{

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}

	public void setData(Data data){
		this.data = data;
	}
}
