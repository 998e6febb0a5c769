package app.model;

import com.google.gson.annotations.SerializedName;

/**
 * One registered app the sign-in can use: its client id and the redirect URI it was registered
 * with.
 */
public class ClientCredentials {
    @SerializedName("client_id")
    private String clientId;
    @SerializedName("redirect_uri")
    private String redirectUri;

    public String getClientId() {
        return clientId;
    }

    public String getRedirectUri() {
        return redirectUri;
    }
}
