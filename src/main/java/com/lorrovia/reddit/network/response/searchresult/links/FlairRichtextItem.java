/*
 * Holds one rich-text flair element; its single-letter JSON keys map to named fields, while the
 * getters and setters keep the letter names.
 */
package com.lorrovia.reddit.network.response.searchresult.links;

import com.google.gson.annotations.SerializedName;

public class FlairRichtextItem {

	@SerializedName("a")
	private String alias;

	@SerializedName("e")
	private String elementType;

	@SerializedName("t")
	private String text;

	@SerializedName("u")
	private String url;

	public String getA() {
		return alias;
	}

	public String getE() {
		return elementType;
	}

	public String getT() {
		return text;
	}

	public String getU() {
		return url;
	}

	/**
	 * The setters turn null into an empty string, but Gson writes the fields directly, so a
	 * missing key in parsed JSON still reads as null.
	 */
	public void setA(String alias) {
		this.alias = alias == null ?  "":alias;
	}

	public void setE(String elementType) {
		this.elementType = elementType == null ? "" : elementType;
	}

	public void setT(String text) {
		this.text = text == null ? "" : text;
	}

	public void setU(String url) {
		this.url = url == null ? "" : url;
	}
}
