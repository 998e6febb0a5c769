/*
 * Runs the Reddit OAuth sign-in inside a WebView. It picks client credentials from remote config
 * and loads the compact authorize page with the configured state and scope. When the page
 * navigates to the redirect URI, it checks the returned state and exchanges the code for a token.
 * The token reply is kept in tokenResponse and triggers a self-info request, whose reply saves the
 * account, so the two callbacks must arrive in that order. Any request error closes the screen.
 */
package com.lorrovia.reddit.ui.activity;

import app.model.ClientCredentials;

import app.common.AppUtils;
import app.common.ToastUtils;
import app.reddit.api.ApiRequests;
import app.reddit.api.RedditClient;
import app.store.AccountStore;
import app.store.RuntimeState;
import binding.ActivityLoginBinding;

import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.core.content.ContextCompat;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseGetAccessToken;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.lorrovia.reddit.network.response.ResponseJson;

public class LoginActivity extends BaseActivity {
    private ActivityLoginBinding binding;
    private String clientId;
    private String redirectUri;
    private String state;
    /**
     * Set by the access-token reply and read later when the self-info reply saves the account.
     */
    private ResponseGetAccessToken tokenResponse;


    /**
     * Asks for the signed-in user's own profile with the new token; the reply arrives in onSuccess
     * as "request_get_self_info".
     */
    private void fetchAccessToken(final String accessToken, final String clientId) {
        ApiRequests.fetchSelfInfo(accessToken, clientId, this);
    }

    /**
     * Exchanges the authorisation code, together with the same redirect URI and client id, for an
     * access token while a progress message shows.
     */
    private void handleAuthCode(final String code, final String clientId) {
        showProgressById(R.string.message_fetching_authorization, false);
        ApiRequests.requestAccessToken(code, redirectUri, clientId, this);
    }

    @Override
    public void onError(final String requestTag, int errorCode, String errorMessage) {
        dismissProgress();
        // A 401 means the user refused the permissions. The web view is already hidden, so the
        // screen closes on any error.
        if (401 == errorCode) {
            ToastUtils.showLongToast("Please allow the permissions");
        } else {
            ToastUtils.showShortToast(R.string.error_could_not_authorize);
        }
        finish();
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar("Login to Reddit", true);
        getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.ic_close));
        ClientCredentials clientCredentials;
        // A client_id_logic of 1 uses pickTimeBasedItem, 2 uses pickItemByTime, and any other
        // value uses a random pick. A null result closes the screen.
        if (1 == remoteConfig.getLong("client_id_logic")) {
            clientCredentials = AppUtils.pickTimeBasedItem(remoteConfig);

        } else if (2 == remoteConfig.getLong("client_id_logic")) {
            clientCredentials = AppUtils.pickItemByTime(remoteConfig);
        } else {
            clientCredentials = AppUtils.pickRandomItem(remoteConfig);
        }

        if (clientCredentials == null) {
            ToastUtils.showLongToast("Something went wrong. Please try again");
            finish();
            return;
        }

        clientId = clientCredentials.getClientId();
        redirectUri = clientCredentials.getRedirectUri();
        state = remoteConfig.getString("reddit_state");

        // duration=permanent asks Reddit for a long-lived grant that includes a refresh token.
        String authorizationUrl = RedditClient.getSiteUrl() + "/api/v1/authorize.compact?"
                + "client_id=" + clientId
                + "&response_type=code"
                + "&state=" + state
                + "&redirect_uri=" + redirectUri
                + "&duration=permanent"
                + "&scope=" + remoteConfig.getString("reddit_scope");

        // Cookies and cache are cleared first so an earlier Reddit session is not reused in the
        // form.
        AppUtils.clearCookies(this);
        binding.webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        binding.webView.getSettings().setJavaScriptEnabled(true);
        binding.webView.getSettings().setDomStorageEnabled(true);

        binding.webView.setWebViewClient(new WebViewClient() {
            private boolean handleRedirect(Uri uri) {
                if (uri.toString().startsWith(redirectUri.toLowerCase())) {
                    binding.webView.setVisibility(View.GONE);
                    String returnedState = uri.getQueryParameter("state");
                    if (state == null || !state.equals(returnedState)) {
                        ToastUtils.showShortToast(R.string.error_could_not_authorize);
                        finish();
                        return true;
                    }
                    String code = uri.getQueryParameter("code");
                    handleAuthCode(code, clientId);
                    return true;
                }

                return false;
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                binding.progressBar.setVisibility(View.GONE);
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Errors on the redirect URL are skipped because handleRedirect already deals with
                // that navigation.
                if (!failingUrl.startsWith(redirectUri.toLowerCase())) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                    ToastUtils.showShortToast(R.string.error_could_not_authorize);
                    finish();
                }
            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                if (!request.getUrl().toString().startsWith(redirectUri.toLowerCase())) {
                    // Only main-frame failures end the login, and ERR_BLOCKED_BY_ORB is ignored.
                    if (request.isForMainFrame() && !error.getDescription().equals("net::ERR_BLOCKED_BY_ORB")) {
                        ToastUtils.showShortToast(R.string.error_could_not_authorize);
                        finish();
                    }
                }
            }

            // Both overloads route to handleRedirect; returning true stops the WebView from
            // loading the redirect itself.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                return handleRedirect(uri);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Uri uri = Uri.parse(url);
                return handleRedirect(uri);
            }

        });

        binding.webView.loadUrl(authorizationUrl);
    }

    @Override
    public void onSuccess(ResponseJson response, final String requestName, final String requestTag) {
        switch (requestName) {
            case "request_get_self_info":
                ResponseGetSelfInfo responseGetSelfInfo = (ResponseGetSelfInfo) response;
                // A suspended user is not saved, and either way the screen closes.
                if (responseGetSelfInfo.isSuspended()) {
                    ToastUtils.showShortToast(R.string.error_user_suspended);
                } else {
                    AccountStore.saveAccount(tokenResponse, responseGetSelfInfo, requestTag);
                    RuntimeState.setLoggedIn(true);
                }
                finish();
                break;

            case "request_get_access_token":
                // A null token reply keeps the screen open after the toast. Otherwise requestTag
                // is passed as the client id argument, and it comes back as the tag given to
                // saveAccount.
                if ((tokenResponse = (ResponseGetAccessToken) response) == null) {
                    dismissProgress();
                    ToastUtils.showShortToast(R.string.error_could_not_fetch_access_token);
                } else {
                    fetchAccessToken(tokenResponse.getAccessToken(), requestTag);
                }
                break;

        }
    }

}
