/*
 * Carries the gid_1 count, read as an int and left 0 when the key is absent.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

import com.google.gson.annotations.SerializedName;

public class Gildings{

	@SerializedName("gid_1")
	private int gid1;

	public int getGid1(){
		return gid1;
	}

	public void setGid1(int gid1) {
		this.gid1 = gid1;
	}
}
