package com.lorrovia.reddit.network.response.postvarient;

import com.google.gson.annotations.SerializedName;

/**
 * One image rendering: its URL (HTML-escaped, as the site sends it) and size in pixels.
 */
public class Source {

	@SerializedName("url")
	private String url;

	@SerializedName("width")
	private int width;

	@SerializedName("height")
	private int height;

	public int getHeight(){
		return height;
	}

	public String getUrl(){
		return url;
	}

	public int getWidth(){
		return width;
	}
}
