package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * One entry of a post listing's children array. Only the post object under "data" is read.
 */
public class Children {

    @SerializedName("data")
    private Post data;

    public Post getData() {
        return data;
    }
}
