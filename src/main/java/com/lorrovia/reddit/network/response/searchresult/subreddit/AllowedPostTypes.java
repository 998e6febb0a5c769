/*
 * Records which kinds of post a subreddit result accepts, as five booleans; Gson sets each from
 * the key of the same name, and a missing key reads as false, the same as an explicit false.
 */
package com.lorrovia.reddit.network.response.searchresult.subreddit;

import com.google.gson.annotations.SerializedName;

public class AllowedPostTypes {

	@SerializedName("images")
	private boolean images;

	@SerializedName("links")
	private boolean links;

	@SerializedName("spoilers")
	private boolean spoilers;

	@SerializedName("text")
	private boolean text;

	@SerializedName("videos")
	private boolean videos;

	public boolean isImages() {
		return images;
	}

	public boolean isLinks() {
		return links;
	}

	public boolean isSpoilers() {
		return spoilers;
	}

	public boolean isText() {
		return text;
	}

	public boolean isVideos() {
		return videos;
	}

	/**
	 * The setters only assign; none of them requires at least one post type to stay allowed.
	 */
	public void setImages(boolean images) {
		this.images = images;
	}

	public void setLinks(boolean links) {
		this.links = links;
	}

	public void setSpoilers(boolean spoilers) {
		this.spoilers = spoilers;
	}

	public void setText(boolean text) {
		this.text = text;
	}

	public void setVideos(boolean videos) {
		this.videos = videos;
	}
}
