package com.lorrovia.reddit.network.response.messages;

import com.google.gson.annotations.SerializedName;

/**
 * One message ("t4") or comment reply ("t1") of a message listing.
 */
public class ChildrenItem{

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
