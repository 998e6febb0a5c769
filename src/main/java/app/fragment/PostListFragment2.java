/*
 * Shows one paged list picked by the integer listType from the arguments: subreddit posts (1),
 * user post lists (2–6), user comments (7), messages (8–10), saved posts (14) or saved comments
 * (15). onLoadRequested picks the ApiRequests call for that type and passes afterToken. onSuccess
 * and onError handle the reply by request tag: they update afterToken and requestState, then hand
 * the page to the ActionCallback adapter through the method that fits its data kind. The last page
 * of each kind is kept in a field, so onCreateView can refill the adapter when the view is
 * rebuilt. forceRefresh makes the next load start again from the first page, while requestState
 * stops duplicate loads and loads past the end.
 */
package app.fragment;

import app.event.SubredditChangedEvent;
import app.event.ClearPostsEvent;
import app.event.RequestRetryEvent;

import app.feed.ActionCallback;
import app.reddit.api.ApiRequests;
import app.common.AppUtils;
import app.common.RequestState;
import app.common.ToastUtils;
import app.model.AdSettings;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditComments;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.messages.ResponseMessage;
import com.lorrovia.reddit.ui.activity.BaseActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class PostListFragment2 extends PostListFragment {
    /**
     * Children of the last message page. It stays null until a message reply arrives, and
     * onCreateView passes it to onSortChanged as it is.
     */
    private List messages;
    /**
     * The last post page after hidden posts are removed. Each post reply replaces it rather than
     * adding to it.
     */
    private ArrayList posts = new ArrayList();
    private ArrayList comments = new ArrayList();
    /**
     * postsCall holds the request for post lists (types 1–6 and 14) and secondaryCall the request
     * for comment lists (7 and 15). Only these two are cancelled on a forced refresh.
     */
    private Call postsCall;
    private Call secondaryCall;
    /**
     * Read from the "is_home_activity" argument; when true, getPageSize passes 25 instead of
     * listType.
     */
    private boolean isHomeActivity;

    /**
     * Passes listType, or 25 when isHomeActivity is set, to the host BaseActivity's loadNativeAd
     * and returns its AdSettings. Any exception, such as a host of another type or a detached
     * fragment, yields null, so every caller must accept a null result.
     */
    private AdSettings getPageSize() {
        try {
            int pageSize = listType;
            if (isHomeActivity) {
                pageSize = 25;
            }
            return ((BaseActivity) getActivity()).loadNativeAd(pageSize);
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * Sets only fragment_type and messages_sub_type. onCreate still reads the other keys, which
     * come back as null strings and false booleans.
     */
    public static PostListFragment2 newMessagesInstance(int listName, String subListType) {
        PostListFragment2 fragment = new PostListFragment2();
        Bundle bundle = new Bundle();
        bundle.putInt("fragment_type", listName);
        bundle.putString("messages_sub_type", subListType);

        fragment.setArguments(bundle);
        return fragment;
    }

    public static PostListFragment2 newUserInstance(String userName, String sortOrder, String timeFilter, int listName) {
        Bundle bundle = new Bundle();
        bundle.putString("username", userName);
        bundle.putString("sort_type", sortOrder);
        bundle.putString("time_span", timeFilter);
        bundle.putInt("fragment_type", listName);

        PostListFragment2 fragment = new PostListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * fragment_type is fixed at 1, so onLoadRequested takes the subreddit branch. isHome is stored
     * as "is_home_fragment" and reaches getSubredditPosts as its last argument through endReached.
     */
    public static PostListFragment2 newSubredditInstance(String subredditName, String sortOrder, String timeFilter, boolean isHome, boolean isFromHomeActivity) {
        Bundle bundle = new Bundle();
        bundle.putString("subreddit", subredditName);
        bundle.putString("sort_type", sortOrder);
        bundle.putString("time_span", timeFilter);
        bundle.putInt("fragment_type", 1);
        bundle.putBoolean("is_home_fragment", isHome);
        bundle.putBoolean("is_home_activity", isFromHomeActivity);

        PostListFragment2 fragment = new PostListFragment2();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Restarts loading from the first page in two cases: the adapter's stored query differs from
     * sortOrder, for example "hot" against a current "top" (the adapter is also cleared), or the
     * adapter is empty after a failed request. It returns true only when it asked for a load,
     * which tells onCreateView not to refill from the cached fields. onLoadRequested still returns
     * early if a request is already in progress.
     */
    private boolean resetIfFilterChanged() {
        if (AppUtils.isValidString(postAdapter.getQuery()) && !postAdapter.getQuery().equals(sortOrder)) {
            postAdapter.onReset();
            afterToken = "";
            onLoadRequested();
            return true;
        } else if (postAdapter != null && postAdapter.getItemCount() == 0 && RequestState.REQUEST_FAILED == requestState) {
            afterToken = "";
            onLoadRequested();
            return true;
        }
        return false;
    }

    @Override
    protected void onRefreshRequested() {
        onLoadRequested();
    }

    /**
     * Copies the arguments into inherited fields: "username" goes to lastSort, "messages_sub_type"
     * to lastQuery and "is_home_fragment" to endReached, and onLoadRequested passes these on. The
     * first page is requested here, before any view exists.
     */
    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        subredditName = getArguments().getString("subreddit");
        lastSort = getArguments().getString("username");
        sortOrder = getArguments().getString("sort_type");
        timeFilter = getArguments().getString("time_span");
        listType = getArguments().getInt("fragment_type");
        lastQuery = getArguments().getString("messages_sub_type");
        endReached = getArguments().getBoolean("is_home_fragment");
        isHomeActivity = getArguments().getBoolean("is_home_activity");

        // Created here rather than in onCreateView, so the adapter and its items survive when the
        // view is recreated.
        postAdapter = new ActionCallback(getContext(), getActivity(), this, sortOrder);
        onLoadRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_news_feed, container, false);
        setupViews(inflatedView);
        setupSwipeRefresh(inflatedView);
        updateRequestState();
        // Unless a reload has just started, the adapter is cleared and refilled from the cached
        // page for listType: comments for 7 and 15, messages for 8–10, posts for every other type.
        // For example, listType 9 calls setListType(9) and then onSortChanged(messages, ...).
        if (postAdapter != null && !resetIfFilterChanged()) {
            if (!(7 == listType || 15 == listType)) {
                if (8 == listType || 9 == listType || 10 == listType) {
                    if (postAdapter != null) {
                        postAdapter.onReset();
                        postAdapter.setListType(listType);
                        postAdapter.onSortChanged(messages, getPageSize());
                    }
                } else if (postAdapter != null) {
                    postAdapter.onReset();
                    postAdapter.onFilteredResults(posts, sortOrder, getPageSize());
                }
            } else if (postAdapter != null) {
                postAdapter.onReset();
                postAdapter.onResultsLoaded(comments, sortOrder);
            }
        }
        return inflatedView;
    }

    /**
     * Every error marks the request failed and clears forceRefresh. Codes 401 and 4002 then return
     * with no message. For list tags the status picks the text and icon: a 503 gives the
     * server-side text with emptyIconRes, and a 400 falls through to the generic text with
     * failureIconRes.
     */
    @Override
    public void onError(String requestTag, int errorCode, String description) {
        super.onError(requestTag, errorCode, description);
        requestState = RequestState.REQUEST_FAILED;
        forceRefresh = false;
        if (401 == errorCode) {
            return;
        } else if (4002 == errorCode) {
            return;
        }

        switch (requestTag) {
            case "request_hide":
            case "request_read_message":
            case "request_unhide":
            case "request_unread_message":
                ToastUtils.showLongToast(R.string.error_something_went_wrong);
                break;

            case "request_get_posts":
            case "request_inbox_messages":
            case "request_saved_comments":
            case "request_saved_posts":
            case "request_sent_messages":
            case "request_unread_messages":
            case "request_user_commented":
            case "request_user_downvoted":
            case "request_user_gilded":
            case "request_user_hidden":
            case "request_user_submitted":
            case "request_user_upvoted":
                if (errorCode == 451) {
                    setErrorMessage(R.string.error_taken_down, failureIconRes, errorCode);
                } else if (errorCode == 403) {
                    setErrorMessage(R.string.error_restricted, endIconRes, errorCode);
                } else if (errorCode == 404) {
                    setErrorMessage(R.string.error_not_found, emptyIconRes, errorCode);
                } else if (errorCode == 429) {
                    setErrorMessage(R.string.error_rate_limit_exceeded, emptyIconRes, errorCode);
                } else if (errorCode >= 500 && errorCode < 600) {
                    setErrorMessage(R.string.error_server_side_issue, emptyIconRes, errorCode);
                } else {
                    setErrorMessage(R.string.error_something_went_wrong, failureIconRes, errorCode);
                }
                // Called after setErrorMessage so that the state view shows the message just set.
                updateRequestState();
                break;

            // request_delete_post and request_report_post are answered by PostListFragment.onError
            // (progress closed, one toast).
            case "request_delete_message":
                dismissProgress();
                ToastUtils.showLongToast(R.string.error_something_went_wrong);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Pauses the list's video playback when the fragment leaves the foreground; onResume
        // resets it.
        recyclerView.pauseVideo();
    }

    /**
     * Acts only when the adapter has items. It scrolls to the top when the event names this
     * fragment's subreddit. Otherwise it scrolls when the event's list type is not -1 and equals
     * listType; for example, event type 8 scrolls a fragment with listType 8.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(SubredditChangedEvent event) {
        if (postAdapter != null && postAdapter.getItemCount() != 0) {
            if (AppUtils.isValidString(subredditName) && subredditName.equals(event.getSubredditName())) {
                recyclerView.scrollToPosition(0);
            } else {
                if (-1 != event.getListType()) {
                    if (event.getListType() == listType) {
                        recyclerView.scrollToPosition(0);
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ClearPostsEvent event) {
        // Sets the adapter's query to "". resetIfFilterChanged later checks the stored query with
        // AppUtils.isValidString before comparing it with sortOrder.
        postAdapter.onQueryChanged("");
    }

    /**
     * Retries only a failed request that left the list empty. onRefreshRequested calls
     * onLoadRequested without forceRefresh, so afterToken stays as it is.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RequestRetryEvent event) {
        if (RequestState.REQUEST_FAILED == requestState && postAdapter != null && postAdapter.getItemCount() == 0) {
            onRefreshRequested();
        }
    }

    @Override
    public void onSuccess(ResponseJson res, String requestTag, String param) {
        // Each list branch sets afterToken from the reply and sets END_REACHED when there is no
        // next page, COMPLETE otherwise. It clears the adapter only on a forced refresh, then adds
        // the page. The post and message branches test afterToken for null; the comment branch
        // uses AppUtils.isValidString instead.
        super.onSuccess(res, requestTag, param);
        switch (requestTag) {
            case "request_delete_post":
            case "request_report_post":
                // After a post is deleted or reported, the request param goes to the adapter's
                // onSubredditSelected.
                postAdapter.onSubredditSelected(param);
                applyRequestState(RequestState.REQUEST_COMPLETE);
                break;

            case "request_delete_message":
                dismissProgress();
                ToastUtils.showShortToast(R.string.msg_message_deleted);
                // After a message is deleted, the request param goes to the adapter's
                // onLoadFailed, after the toast.
                postAdapter.onLoadFailed(param);
                applyRequestState(RequestState.REQUEST_COMPLETE);
                break;

            case "request_unread_messages":
            case "request_inbox_messages":
            case "request_sent_messages":
                ResponseMessage inboxModel = (ResponseMessage) res;
                afterToken = inboxModel.getData().getAfter();
                if (afterToken == null) {
                    requestState = RequestState.REQUEST_END_REACHED;
                } else {
                    requestState = RequestState.REQUEST_COMPLETE;
                }
                if (forceRefresh) {
                    postAdapter.onReset();
                }
                // Replaced, not appended; the adapter receives one page per call.
                messages = inboxModel.getData().getChildren();
                postAdapter.setListType(listType);
                postAdapter.onSortChanged(messages, getPageSize());
                updateRequestState();
                break;

            case "request_get_posts":
            case "request_saved_posts":
            case "request_user_gilded":
            case "request_user_hidden":
            case "request_user_submitted":
            case "request_user_upvoted":
            case "request_user_downvoted":
                RedditPosts model = (RedditPosts) res;
                posts = model.getRedditPosts();
                // Hidden posts are dropped from every list except type 6
                if (6 != listType) {
                    // Iterator.remove deletes items while the loop runs without a
                    // ConcurrentModificationException. Any exception stops the filtering and
                    // leaves posts as it is at that moment.
                    try {
                        Iterator iterator = posts.iterator();
                        while (iterator.hasNext()) {
                            RedditPost post = (RedditPost) iterator.next();
                            if (post.isHidden()) {
                                iterator.remove();
                            }
                        }
                    } catch (Exception ignored) {
                    }
                }
                afterToken = model.getAfter();
                if (afterToken == null) {
                    requestState = RequestState.REQUEST_END_REACHED;
                } else {
                    requestState = RequestState.REQUEST_COMPLETE;
                }
                if (forceRefresh) {
                    postAdapter.onReset();
                }
                postAdapter.onFilteredResults(posts, sortOrder, getPageSize());
                // After a forced refresh, the list is scrolled back to the top, but only when the
                // new page left items to show.
                if (forceRefresh && postAdapter.getItemCount() > 0) {
                    recyclerView.scrollToPosition(0);
                }
                updateRequestState();
                break;

            case "request_saved_comments":
            case "request_user_commented":
                RedditComments comment = (RedditComments) res;
                comments = comment.getRedditComments();
                afterToken = comment.getAfter();
                if (!AppUtils.isValidString(afterToken)) {
                    requestState = RequestState.REQUEST_END_REACHED;
                } else {
                    requestState = RequestState.REQUEST_COMPLETE;
                }
                if (forceRefresh) {
                    postAdapter.onReset();
                }
                postAdapter.onResultsLoaded(comments, sortOrder);
                updateRequestState();
                break;
        }

        // Cleared after every reply so the next load continues paging; the options menu is rebuilt
        // only while the fragment is attached.
        forceRefresh = false;
        if (getActivity() != null) {
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (recyclerView != null) {
            recyclerView.resetVideo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after refreshAdapterPreservingScroll, so a sort change made while the fragment was
        // stopped still starts a reload from the first page.
        refreshAdapterPreservingScroll();
        resetIfFilterChanged();
    }

    /**
     * Unless the load is forced, it returns while a request is in progress or after the end was
     * reached. A forced load resets afterToken to null and cancels the stored calls; a normal load
     * disables swipe-to-refresh while paging. A listType outside the cases below starts no request
     * but leaves requestState at REQUEST_IN_PROGRESS.
     */
    @Override
    public void onLoadRequested() {
        if (!forceRefresh) {
            if (RequestState.REQUEST_IN_PROGRESS == requestState) {
                return;
            }
            if (RequestState.REQUEST_END_REACHED == requestState) {
                return;
            }
        }

        // Set before the request starts, so further calls made while it runs return at the
        // in-progress check.
        requestState = RequestState.REQUEST_IN_PROGRESS;

        if (forceRefresh) {
            afterToken = null;
            if (postsCall != null) {
                postsCall.cancel();
            }
            if (secondaryCall != null) {
                secondaryCall.cancel();
            }
        } else {
            if (swipeRefresh != null) {
                swipeRefresh.setEnabled(false);
            }
        }

        // Stores the sort order on the adapter; resetIfFilterChanged later compares it with
        // sortOrder.
        postAdapter.setQuery(sortOrder);

        switch (listType) {
            case 1:
                postsCall = ApiRequests.getSubredditPosts(this, subredditName, sortOrder, timeFilter, afterToken, endReached);
                break;

            case 2:
                // For user lists, lastSort carries the value of the "username" argument.
                postsCall = ApiRequests.getUserSubmittedPosts(this, lastSort, sortOrder, timeFilter, afterToken);
                break;

            case 3:
                postsCall = ApiRequests.getUserUpvotedPosts(this, lastSort, sortOrder, timeFilter, afterToken);
                break;

            case 4:
                postsCall = ApiRequests.getUserDownvotedPosts(this, lastSort, sortOrder, timeFilter, afterToken);
                break;

            case 5:
                postsCall = ApiRequests.getUserGildedPosts(this, lastSort, sortOrder, timeFilter, afterToken);
                break;

            case 6:
                postsCall = ApiRequests.getUserHiddenPosts(this, lastSort, sortOrder, timeFilter, afterToken);
                break;

            case 7:
                secondaryCall = ApiRequests.getUserComments(this, lastSort, sortOrder, timeFilter, afterToken);
                break;

            // Message calls are not stored, so a forced refresh cannot cancel them.
            case 8:
                ApiRequests.getInboxMessages(afterToken, this, lastQuery);
                break;

            case 9:
                ApiRequests.getUnreadMessages(afterToken, this);
                break;

            case 10:
                ApiRequests.getSentMessages(afterToken, this);
                break;

            case 14:
                postsCall = ApiRequests.getSavedPosts(this, lastSort, afterToken);
                break;

            case 15:
                secondaryCall = ApiRequests.getSavedComments(this, lastSort, afterToken);
                break;
        }

        updateRequestState();
    }
}
