package com.lorrovia.reddit.network.response;

import com.google.gson.annotations.SerializedName;

/**
 * The OAuth token answer. expires_in comes as a number of seconds and is kept as text.
 */
public class ResponseGetAccessToken extends ResponseJson {

    @SerializedName("access_token")
    private String accessToken;

    @SerializedName("refresh_token")
    private String refreshToken;

    @SerializedName("expires_in")
    private String expiresIn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getExpiresIn() {
        return expiresIn;
    }

    public String getRefreshToken() {
        return refreshToken;
    }
}
