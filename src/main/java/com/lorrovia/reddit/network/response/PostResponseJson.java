package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A post listing as the site sends it: {"kind":"Listing","data":{"after","before","children"}}.
 */
public class PostResponseJson extends ResponseJson {

    @SerializedName("data")
    private Data data;

    public Data getData() {
        return data;
    }

    /**
     * The listing body. after and before are null on the last and first page.
     */
    public static class Data {

        @SerializedName("after")
        private String after;

        @SerializedName("before")
        private String before;

        @SerializedName("children")
        private ArrayList<Children> children;

        public String getAfter() {
            return after;
        }

        public String getBefore() {
            return before;
        }

        public ArrayList<Children> getChildren() {
            return children;
        }
    }
}
