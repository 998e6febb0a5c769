/*
 * Holds a post preview's enabled flag and image list; Gson leaves images null when absent and
 * enabled false.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Preview{

	@SerializedName("enabled")
	private boolean enabled;

	@SerializedName("images")
	private List<ImagesItem> images;

	/**
	 * Returns the stored list, not a copy.
	 */
	public List<ImagesItem> getImages(){
		return images;
	}

	public boolean isEnabled(){
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	public void setImages(List<ImagesItem> images) {
		this.images = images;
	}
}
