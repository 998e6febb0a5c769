package com.lorrovia.reddit.network.response.subscribedsubreddit;

import com.google.gson.annotations.SerializedName;

/**
 * One subscribed subreddit ("t5") of the listing.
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
