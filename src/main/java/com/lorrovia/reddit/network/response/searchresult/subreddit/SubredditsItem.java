/*
 * Holds one subreddit entry from a search response, filled by Gson through the annotations, which
 * use camelCase keys except for is_default_result. The nested allowedPostTypes object becomes an
 * AllowedPostTypes instance, or null when it is absent. The accessors only read and assign fields.
 */
package com.lorrovia.reddit.network.response.searchresult.subreddit;

import com.google.gson.annotations.SerializedName;

public class SubredditsItem {

    @SerializedName("allowedPostTypes")
    private AllowedPostTypes allowedPostTypes;

    @SerializedName("communityIcon")
    private String communityIcon;

    @SerializedName("icon")
    private String icon;

    @SerializedName("id")
    private String id;

    @SerializedName("name")
    private String name;

    /**
     * Gson rejects a subscriber count outside int range, and that fails the parse of the whole
     * response.
     */
    @SerializedName("numSubscribers")
    private int numSubscribers;

    /**
     * Kept as the raw string from the JSON; no color parsing happens here, so an empty or
     * malformed value passes through unchanged.
     */
    @SerializedName("primaryColor")
    private String primaryColor;

    @SerializedName("is_default_result")
    private boolean isDefaultResult;

    public AllowedPostTypes getAllowedPostTypes() {
        return allowedPostTypes;
    }

    public String getCommunityIcon() {
        return communityIcon;
    }

    public String getIcon() {
        return icon;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNumSubscribers() {
        return numSubscribers;
    }

    public String getPrimaryColor() {
        return primaryColor;
    }

    public boolean isDefaultResult() {
        return isDefaultResult;
    }

    public void setAllowedPostTypes(AllowedPostTypes allowedPostTypes) {
        this.allowedPostTypes = allowedPostTypes;
    }

    public void setCommunityIcon(String communityIcon) {
        this.communityIcon = communityIcon;
    }

    /**
     * Assigns the field without this., which works because the parameter name differs from the
     * field name.
     */
    public void setDefaultResult(boolean defaultResult) {
        isDefaultResult = defaultResult;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNumSubscribers(int numSubscribers) {
        this.numSubscribers = numSubscribers;
    }

    public void setPrimaryColor(String primaryColor) {
        this.primaryColor = primaryColor;
    }
}
