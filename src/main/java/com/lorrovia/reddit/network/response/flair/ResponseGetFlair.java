/*
 * Wraps a list of flair entries in a ResponseJson subtype.
 */
package com.lorrovia.reddit.network.response.flair;

import com.lorrovia.reddit.network.response.ResponseJson;

import java.util.List;

public class ResponseGetFlair extends ResponseJson {

	/**
	 * Without SerializedName, Gson's default naming reads this from the "flair" key.
	 */
	private List<ResponseFlair> flair;


	public ResponseGetFlair(List<ResponseFlair> flair) {
		this.flair = flair;
	}


	public List<ResponseFlair> getFlair() {
		return flair;
	}

	public void setFlair(List<ResponseFlair> flair) {
		this.flair = flair;
	}
}
