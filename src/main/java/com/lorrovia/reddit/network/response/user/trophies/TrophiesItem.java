package com.lorrovia.reddit.network.response.user.trophies;

import com.google.gson.annotations.SerializedName;

/**
 * One trophy ("t6") of the list; its name, icons and description sit under "data".
 */
public class TrophiesItem{

	@SerializedName("data")
	private Data data;

	public Data getData(){
		return data;
	}
}
