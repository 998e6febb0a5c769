package com.lorrovia.reddit.network.response.postvarient;

import com.google.gson.annotations.SerializedName;

/**
 * The gif variant of a preview image; only its full-size source is read.
 */
public class Gif {

	@SerializedName("source")
	private Source source;

	public Source getSource(){
		return source;
	}
}
