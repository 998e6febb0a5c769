/*
 * Routes every call of the Retrofit API to the right host, signs it and turns some Reddit JSON
 * replies into the app's own JSON before Retrofit reads them. A "Request-Tag" header set on each
 * request picks the host, the Authorization header and the way the reply body is rewritten. The
 * interceptor runs once per call, and the authenticator then deals with any 401 by refreshing the
 * selected account's token through the same API. setBaseUrl can send all traffic to one other
 * scheme, host and port, and getSiteUrl gives the matching page address.
 */
package app.reddit.api;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.data.AccountInfo;
import app.parser.RedditParser;
import app.store.AccountStore;
import app.store.PreferenceStore;

import com.google.gson.Gson;

import app.model.CustomHeader;

import android.os.Handler;
import android.os.Looper;
import android.util.Base64;

import com.lorrovia.reddit.network.response.Post;
import com.lorrovia.reddit.network.response.PostResponseJson;
import com.lorrovia.reddit.network.response.RedditComments;
import com.lorrovia.reddit.network.response.RedditPostComments;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.submitpost.finalresponse.PostSubmittedCustomResponse;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import java.net.URL;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Authenticator;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.Route;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RedditClient {

    private static RedditApi api;

    private static final Gson gson = new Gson();
    /**
     * Where every request goes when set, e.g. "http://127.0.0.1:8080": its scheme, host and port
     * replace the real hosts. Null (the default) keeps the real hosts.
     */
    private static volatile HttpUrl baseUrl;
    /**
     * Shared by every request. On a 401 it refreshes the selected account's access token, stores
     * it and replays the request once with it. A 401 from the token endpoint or from a replayed
     * request is not retried, and after 11 failed refreshes in a row the 12th call only resets
     * the count to 0. Returning null hands the 401 to the caller.
     */
    private static final Authenticator tokenAuthenticator = new Authenticator() {
        private int retryCount;

        @Override
        public synchronized Request authenticate(Route route, Response response) {
            try {
                if (retryCount > 10 || response.priorResponse() != null || response.request().url().encodedPath().startsWith("/api/v1/access_token")) {
                    retryCount = 0;
                    return null;
                } else {
                    retryCount++;
                    AccountInfo account = AccountStore.findSelected();
                    // A null account, a null body or a missing field throws, and the catch below
                    // then returns null, so the 401 reaches the caller. This refresh call passes
                    // through the interceptor like any other request.
                    Map<?, ?> token = (Map<?, ?>) getApi().refreshAccessToken("refresh_token", account.getRefreshToken()).execute().body();
                    account.setAccessToken((String) token.get("access_token"));
                    account.update();
                    retryCount = 0;
                    // Follow-ups from an authenticator skip application interceptors in OkHttp, so
                    // the replay keeps the URL and headers already rewritten and only the Bearer
                    // value is replaced.
                    return response.request().newBuilder().header("Authorization", "Bearer " + account.getAccessToken()).build();
                }
            } catch (Exception ignored) {
                return null;
            }
        }
    };
    /**
     * Reads and removes the tag, picks the host, adds the Authorization header and the NSFW flag,
     * sends the request, then may rewrite the reply body for the tag.
     */
    private static final Interceptor requestInterceptor = chain -> {
        Request request = chain.request();
        String tag = request.header("Request-Tag");
        String redditAppId = request.header("Client-Id");
        Request.Builder builder = request.newBuilder().removeHeader("Request-Tag");
        addCustomHeaders(builder);
        HttpUrl httpUrl;
        // Every request must carry a Request-Tag header, because switching on a null String throws
        // NullPointerException.
        switch (tag) {
            case "request_get_country": {
                httpUrl = request.url().newBuilder().scheme("http").host("ip-api.com").build();
                break;
            }
            case "request_upload_image_imgur": {
                httpUrl = request.url().newBuilder().host("api.imgur.com").build();
                break;
            }
            case "request_get_access_token":
            case "request_refresh_access_token": {
                httpUrl = request.url().newBuilder().host("www.reddit.com").build();
                break;
            }
            default: {
                if (AccountStore.noneSelected() && !tag.equals("request_get_self_info") || tag.equals("request_get_access_token") || tag.equals("request_refresh_access_token")) {
                    httpUrl = request.url().newBuilder().host("www.reddit.com").build();
                } else {
                    httpUrl = request.url().newBuilder().host("oauth.reddit.com").build();
                }
                break;
            }
        }
        if (baseUrl != null) {
            httpUrl = httpUrl.newBuilder().scheme(baseUrl.scheme()).host(baseUrl.host()).port(baseUrl.port()).build();
        }
        switch (tag) {
            case "request_get_country":
                break;
            case "request_get_access_token": {
                // Basic auth with the client id as user and an empty password, encoded as "id:".
                // NO_WRAP keeps the value free of a line break, which a header value cannot hold.
                builder.addHeader("Authorization", "Basic " + Base64.encodeToString((redditAppId + ":").getBytes(), Base64.NO_WRAP));
                break;
            }
            case "request_refresh_access_token": {
                AccountInfo redditAccount = AccountStore.findSelected();
                // With no selected account, the empty id still yields a header, the encoding of
                // ":" alone.
                String redditClientId = redditAccount != null ? redditAccount.getRedditClientId() : "";
                builder.addHeader("Authorization", "Basic " + Base64.encodeToString((redditClientId + ":").getBytes(), Base64.NO_WRAP));
                break;
            }
            case "request_upload_image_imgur": {
                String encryptedImgurId = FirebaseRemoteConfig.getInstance().getString("imgur_api_id_encrypted");
                // The remote value goes through AppUtils.xorChars before it is used as the
                // Client-ID.
                String imgurId = AppUtils.xorChars(encryptedImgurId);
                builder.addHeader("Authorization", "Client-ID " + imgurId);
                break;
            }
            default: {
                if (!AccountStore.noneSelected() && !tag.equals("request_get_self_info")) {
                    builder.addHeader("Authorization", "Bearer " + AccountStore.findSelected().getAccessToken());
                }
                break;
            }
        }
        boolean showModeratorMessage = PreferenceStore.getBoolean("key_setting_moderator_message", true);
        boolean showNsfw = PreferenceStore.getBoolean("key_nsfw_show", false);
        String finalUrl = AppUtils.appendNsfwParam(httpUrl.toString(), showNsfw);
        // A string that new URL cannot parse throws MalformedURLException, an IOException, which
        // fails the call.
        builder.url(new URL(finalUrl));
        request = builder.build();
        CrashLogger.recordLog("NetworkManager", "Making request to: " + request.url().toString());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        MediaType mediaType = body.contentType();
        // string() reads the whole body and closes it, so every return below builds a new body
        // from code and keeps the original content type.
        String code = body.string();
        String currentUsername = "";
        // The username stays empty when no account is selected or the lookup throws. The parsers
        // receive it as it is.
        if (!AccountStore.noneSelected()) {
            try {
                String username = AccountStore.findSelected().getUsername();
                if (username != null)
                    currentUsername = username;
            } catch (Exception ignored) {
            }
        }
        // Any exception while rewriting falls through to the last return, so the caller gets the
        // raw body unchanged.
        try {
            switch (tag) {
                case "request_get_posts":
                case "request_user_submitted":
                case "request_user_upvoted":
                case "request_user_downvoted":
                case "request_user_gilded":
                case "request_user_hidden":
                case "request_saved_posts":
                case "request_search_posts":
                case "request_random_subreddit":
                case "request_random_nsfw_subreddit": {
                    // The raw children array goes to the parser next to the Gson model. A JSON
                    // error leaves it null.
                    JSONArray parsed = null;
                    try {
                        parsed = new JSONObject(code).getJSONObject("data").getJSONArray("children");
                    } catch (JSONException ignored) {
                    }
                    PostResponseJson postResponse = gson.fromJson(code, PostResponseJson.class);
                    RedditPosts redditPosts = RedditParser.parsePosts(postResponse, parsed, currentUsername, showNsfw);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(redditPosts))).build();
                }
                // The reply is a two-element array: element 0 holds the post listing and element 1
                // the comments. If the post part fails, the comments are still returned, without a
                // post set.
                case "request_get_comments": {
                    JSONArray parsed = null;
                    try {
                        parsed = new JSONArray(code).getJSONObject(1).getJSONObject("data").getJSONArray("children");
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    RedditPostComments postComment = RedditParser.parseComments(parsed, currentUsername, showModeratorMessage);
                    try {
                        JSONArray json = new JSONArray(code);
                        JSONObject redditPost = json.getJSONObject(0).getJSONObject("data").getJSONArray("children").getJSONObject(0).getJSONObject("data");
                        Post postResponse = gson.fromJson(redditPost.toString(), Post.class);
                        postComment.setRedditPost(RedditParser.parsePost(postResponse, redditPost, currentUsername));
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(postComment))).build();
                }
                case "request_get_more_comments": {
                    JSONArray parsed = null;
                    try {
                        parsed = new JSONObject(code).getJSONObject("json").getJSONObject("data").getJSONArray("things");
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    RedditPostComments postComment = RedditParser.parseComments(parsed, currentUsername, showModeratorMessage);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(postComment))).build();
                }
                case "request_submit_comment":
                case "request_edit_comment": {
                    JSONArray parsed = null;
                    try {
                        parsed = new JSONObject(code).getJSONObject("json").getJSONObject("data").getJSONArray("things");
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    RedditPostComments postComment = RedditParser.parseComments(parsed, currentUsername, showModeratorMessage);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(postComment))).build();
                }
                case "request_saved_comments":
                case "request_user_commented": {
                    RedditComments comments = RedditParser.parseCommentPage(code);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(comments))).build();
                }
                case "request_submit_post": {
                    PostSubmittedCustomResponse postResponse = RedditParser.parseSubmitResponse(code);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(postResponse))).build();
                }
                // When the body lacks "202 accepted" this case leaves the switch, and the raw body
                // is returned below.
                case "request_mark_all_messages_read": {
                    if (code.toLowerCase().contains("202 accepted")) {
                        return response.newBuilder().body(ResponseBody.create(mediaType, gson.toJson(new ResponseJson()))).build();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Tags without a case, and every failed rewrite, end here with the body as it came.
        return response.newBuilder().body(ResponseBody.create(mediaType, code)).build();
    };

    // Falls back to a desktop browser User-Agent when the remote header list can't be applied
    private static void addCustomHeaders(Request.Builder builder) {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString("custom_headers_list");
            // An empty remote value adds no headers, not even the fallback User-Agent.
            if (!json.isEmpty()) {
                CustomHeader customHeader = gson.fromJson(json, CustomHeader.class);
                // addHeader appends rather than replaces, so a name given twice sends two values.
                // Headers added before an exception stay on the request.
                for (Map.Entry<String, String> header : customHeader.getHeaders().entrySet()) {
                    builder.addHeader(header.getKey(), header.getValue());
                }
            }
        } catch (Exception e) {
            String DEFAULT_USER_AGENT =
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/129.0.0.0 Safari/537.36";
            builder.addHeader("User-Agent", DEFAULT_USER_AGENT);
        }
    }

    /**
     * Builds the client and the API once, on first use. Later calls return the same instance.
     */
    public static RedditApi getApi() {
        if (api == null) {
            // The interceptor is an application interceptor, so it sees the final response after
            // any authenticator replay.
            OkHttpClient okHttpClient = new OkHttpClient.Builder().authenticator(tokenAuthenticator).addInterceptor(requestInterceptor).readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS).build();
            // Callbacks run on the main thread, as Retrofit does on a device by itself.
            Retrofit retrofit = new Retrofit.Builder().baseUrl("https://www.reddit.com").client(okHttpClient).addConverterFactory(GsonConverterFactory.create()).callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
            api = retrofit.create(RedditApi.class);
        }
        return api;
    }

    /**
     * Points every request at one base URL (scheme, host and port, e.g. "http://127.0.0.1:8080"),
     * such as the local web API. Null restores the real hosts.
     */
    public static void setBaseUrl(String url) {
        // HttpUrl.get throws IllegalArgumentException for a string it cannot parse. Because the
        // field is volatile, the next request on any thread sees the new value.
        baseUrl = url == null ? null : HttpUrl.get(url);
    }

    /** The site's address for pages opened in a web view (the sign-in page): the base URL when one is set. */
    public static String getSiteUrl() {
        HttpUrl url = baseUrl;
        return url == null ? "https://www.reddit.com" : url.scheme() + "://" + url.host() + ":" + url.port();
    }

}
