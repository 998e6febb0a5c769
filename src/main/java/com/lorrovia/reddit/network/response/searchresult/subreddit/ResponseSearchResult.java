/*
 * Top-level search response whose subreddits array Gson fills with SubredditsItem objects; a
 * missing array leaves the list null, so iterate only after a null check.
 */
package com.lorrovia.reddit.network.response.searchresult.subreddit;

import com.google.gson.annotations.SerializedName;

import com.lorrovia.reddit.network.response.ResponseJson;

import java.util.List;

public class ResponseSearchResult extends ResponseJson {

    @SerializedName("subreddits")
    private List<SubredditsItem> subreddits;

    public List<SubredditsItem> getSubreddits() {
        return subreddits;
    }

    public void setSubreddits(List<SubredditsItem> subreddits) {
        this.subreddits = subreddits;
    }
}
