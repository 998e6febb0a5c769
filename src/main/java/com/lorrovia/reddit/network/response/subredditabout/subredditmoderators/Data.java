/*
 * Gson-mapped body of the moderator list; children stays null when the JSON lacks that key.
 */
package com.lorrovia.reddit.network.response.subredditabout.subredditmoderators;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data{

	@SerializedName("children")
	private List<ChildrenItem> children;

	public List<ChildrenItem> getChildren(){
		return children;
	}
}
