/*
 * Groups the gif and mp4 variants of one media item; Gson leaves either one null when its key is
 * absent.
 */
package com.lorrovia.reddit.network.response.postvarient;

import com.google.gson.annotations.SerializedName;

public class Variants {

	@SerializedName("gif")
	private Gif gif;

	@SerializedName("mp4")
	private Mp4 mp4;

	public Gif getGif(){
		return gif;
	}

	public Mp4 getMp4(){
		return mp4;
	}

	public void setGif(Gif gif) {
		this.gif = gif;
	}

	public void setMp4(Mp4 mp4) {
		this.mp4 = mp4;
	}
}
