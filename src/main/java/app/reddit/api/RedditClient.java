package app.reddit.api;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.data.AccountInfo;
import app.parser.RedditParser;
import app.store.AccountStore;
import app.store.PreferenceStore;

import Z4.d_2;

import model.CustomHeader;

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

import y6.L_2;

public abstract class RedditClient {

    private static RedditApi api;

    private static final d_2 gson = new d_2();
    /**
     * Shared by every request. Calls 1 to 11 each try a token refresh, and the 12th call only
     * resets the count to 0. Every path returns null, so OkHttp does not replay the failed
     * request.
     */
    private static final Authenticator tokenAuthenticator = new Authenticator() {
        private int retryCount;

        @Override
        public Request authenticate(Route route, Response response) {
            try {
                if (retryCount > 10) {
                    retryCount = 0;
                    return null;
                } else {
                    retryCount++;
                    // Refreshes with the selected account's refresh token. Any failure here,
                    // including a missing account, is swallowed by the catch below.
                    android.support.v4.media.session.b_2.a(getApi().refreshAccessToken("refresh_token", AccountStore.findSelected().getRefreshToken()).execute().a());
                    return null;
                }
            } catch (Exception ignored) {
                return null;
            }
        }
    };
    private static final Interceptor requestInterceptor = chain -> {
        Request request = chain.request();
        // Every request must carry a Request-Tag header, since switching on a null String throws.
        // The tag picks the host, the Authorization value and how the response body is reshaped.
        String tag = request.header("Request-Tag");
        String redditAppId = request.header("Client-Id");
        Request.Builder builder = request.newBuilder().f("Request-Tag");
        addCustomHeaders(builder);
        HttpUrl httpUrl;
        switch (tag) {
            case "request_get_country": {
                httpUrl = request.url().newBuilder().s("http").g("ip-api.com").build();
                break;
            }
            case "request_upload_image_imgur": {
                httpUrl = request.url().newBuilder().g("api.imgur.com").build();
                break;
            }
            case "request_get_access_token":
            case "request_refresh_access_token": {
                httpUrl = request.url().newBuilder().g("www.reddit.com").build();
                break;
            }
            default: {
                if (AccountStore.noneSelected() && !tag.equals("request_get_self_info") || tag.equals("request_get_access_token") || tag.equals("request_refresh_access_token")) {
                    httpUrl = request.url().newBuilder().g("www.reddit.com").build();
                } else {
                    httpUrl = request.url().newBuilder().g("oauth.reddit.com").build();
                }
                break;
            }
        }
        switch (tag) {
            case "request_get_country":
                break;
            case "request_get_access_token": {
                // HTTP Basic with the app id and an empty password, e.g. "abc:" becomes
                // "YWJjOg==". NO_WRAP keeps the header value on one line.
                builder.a("Authorization", "Basic " + Base64.encodeToString((redditAppId + ":").getBytes(), Base64.NO_WRAP));
                break;
            }
            case "request_refresh_access_token": {
                AccountInfo redditAccount = AccountStore.findSelected();
                // With no selected account this encodes just ":", giving "Basic Og==".
                String redditClientId = redditAccount != null ? redditAccount.getRedditClientId() : "";
                builder.a("Authorization", "Basic " + Base64.encodeToString((redditClientId + ":").getBytes(), Base64.NO_WRAP));
                break;
            }
            case "request_upload_image_imgur": {
                // The remote value is stored encoded and must go through AppUtils.xorChars before
                // use.
                String encryptedImgurId = FirebaseRemoteConfig.getInstance().getString("imgur_api_id_encrypted");
                String imgurId = AppUtils.xorChars(encryptedImgurId);
                builder.a("Authorization", "Client-ID " + imgurId);
                break;
            }
            default: {
                if (!AccountStore.noneSelected() && !tag.equals("request_get_self_info")) {
                    builder.a("Authorization", "Bearer " + AccountStore.findSelected().getAccessToken());
                }
                break;
            }
        }
        // Moderator messages are shown unless turned off. NSFW is hidden unless turned on.
        boolean showModeratorMessage = PreferenceStore.getBoolean("key_setting_moderator_message", true);
        boolean showNsfw = PreferenceStore.getBoolean("key_nsfw_show", false);
        String finalUrl = AppUtils.appendNsfwParam(httpUrl.toString(), showNsfw);
        builder.url(new URL(finalUrl));
        request = builder.build();
        CrashLogger.recordLog("NetworkManager", "Making request to: " + request.url().toString());
        Response response = chain.proceed(request);
        ResponseBody body = response.body();
        MediaType mediaType = body.contentType();
        // Reading the body consumes it, so every return below has to wrap a new body around this
        // text.
        String code = body.string();
        String currentUsername = "";
        // Stays "" when no account is selected or the lookup throws.
        if (!AccountStore.noneSelected()) {
            try {
                String username = AccountStore.findSelected().getUsername();
                if (username != null)
                    currentUsername = username;
            } catch (Exception ignored) {
            }
        }
        // Any failure while reshaping falls through to returning the raw text unchanged.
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
                    // Stays null if the listing lacks data.children. The parser then receives null
                    // alongside the mapped response.
                    JSONArray parsed = null;
                    try {
                        parsed = new JSONObject(code).getJSONObject("data").getJSONArray("children");
                    } catch (JSONException ignored) {
                    }
                    PostResponseJson postResponse = gson.j(code, PostResponseJson.class);
                    RedditPosts redditPosts = RedditParser.parsePosts(postResponse, parsed, currentUsername, showNsfw);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(redditPosts))).build();
                }
                case "request_get_comments": {
                    JSONArray parsed = null;
                    try {
                        // This endpoint returns a two-element array: the post listing at index 0
                        // and the comment listing at index 1.
                        parsed = new JSONArray(code).getJSONObject(1).getJSONObject("data").getJSONArray("children");
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    RedditPostComments postComment = RedditParser.parseComments(parsed, currentUsername, showModeratorMessage);
                    try {
                        JSONArray json = new JSONArray(code);
                        // The post is the first child of the first listing. If this fails, the
                        // comments are still returned, just without a post attached.
                        JSONObject redditPost = json.getJSONObject(0).getJSONObject("data").getJSONArray("children").getJSONObject(0).getJSONObject("data");
                        Post postResponse = gson.j(redditPost.toString(), Post.class);
                        postComment.setRedditPost(RedditParser.parsePost(postResponse, redditPost, currentUsername));
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(postComment))).build();
                }
                case "request_get_more_comments": {
                    JSONArray parsed = null;
                    try {
                        parsed = new JSONObject(code).getJSONObject("json").getJSONObject("data").getJSONArray("things");
                    } catch (JSONException ignored) {
                        CrashLogger.recordError(ignored);
                    }
                    RedditPostComments postComment = RedditParser.parseComments(parsed, currentUsername, showModeratorMessage);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(postComment))).build();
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
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(postComment))).build();
                }
                case "request_saved_comments":
                case "request_user_commented": {
                    RedditComments comments = RedditParser.parseCommentPage(code);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(comments))).build();
                }
                case "request_submit_post": {
                    PostSubmittedCustomResponse postResponse = RedditParser.parseSubmitResponse(code);
                    return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(postResponse))).build();
                }
                case "request_mark_all_messages_read": {
                    // A body containing "202 accepted" in any case is replaced with an empty
                    // ResponseJson. Anything else falls out of the switch to the raw body.
                    if (code.toLowerCase().contains("202 accepted")) {
                        return response.newBuilder().body(ResponseBody.create(mediaType, gson.r(new ResponseJson()))).build();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        // Covers tags with no reshaping as well as parse failures.
        return response.newBuilder().body(ResponseBody.create(mediaType, code)).build();
    };

    // Falls back to a desktop browser User-Agent when the remote header list can't be applied
    private static void addCustomHeaders(Request.Builder builder) {
        try {
            String json = FirebaseRemoteConfig.getInstance().getString("custom_headers_list");
            if (!json.isEmpty()) {
                android.support.v4.media.session.b_2.a(gson.j(json, CustomHeader.class));
            }
        } catch (Exception e) {
            String DEFAULT_USER_AGENT =
                    "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/129.0.0.0 Safari/537.36";
            builder.a("User-Agent", DEFAULT_USER_AGENT);
        }
    }

    /**
     * Built on the first call and reused afterwards. The base URL is only a default, because the
     * interceptor rewrites the host for each tag.
     */
    public static RedditApi getApi() {
        if (api == null) {
            OkHttpClient okHttpClient = new OkHttpClient.Builder().b(tokenAuthenticator).a(requestInterceptor).e(30, TimeUnit.SECONDS).d(30, TimeUnit.SECONDS).build();
            L_2 retrofit = new L_2.b_2().b("https://www.reddit.com").f(okHttpClient).a(z6.a_2.f()).d();
            api = retrofit.b(RedditApi.class);
        }
        return api;
    }

}
