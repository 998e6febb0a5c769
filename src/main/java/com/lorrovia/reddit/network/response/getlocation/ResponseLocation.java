package com.lorrovia.reddit.network.response.getlocation;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

/**
 * The location lookup answer; only the two-letter country code is read.
 */
public class ResponseLocation extends ResponseJson {

    @SerializedName("countryCode")
    private String countryCode;

    public String getCountryCode() {
        return countryCode;
    }
}
