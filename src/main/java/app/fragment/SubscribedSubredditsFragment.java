/*
 * Lists the user's subscribed subreddits page by page in a SubscriptionsAdapter and lets the user
 * toggle each subscription. onLoadRequested asks for the page after afterToken, and onSuccess
 * passes each page to the adapter. A subscribe toggle sends a request whose success or failure
 * updates that item's selection by name. Scrolling to the end pages through onLoadMore, and
 * requestState stops duplicate loads or loads past the last page.
 */
package app.fragment;

import app.feed.SubscriptionsAdapter;
import app.common.RequestState;
import app.common.ToastUtils;
import app.reddit.api.ApiRequests;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ChildrenItem;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ResponseSubscribedSubreddit;

import java.util.ArrayList;
import java.util.List;

public class SubscribedSubredditsFragment extends PostListFragment implements SubscriptionsAdapter.SubscriptionListener {
    /**
     * Holds only the latest page received. Each response replaces it rather than appending.
     */
    private List subreddits = new ArrayList();

    public static SubscribedSubredditsFragment create() {
        return new SubscribedSubredditsFragment();
    }

    @Override
    protected void onRefreshRequested() {
        onLoadRequested();
    }

    @Override
    public void onCreate(Bundle args) {
        super.onCreate(args);
        postAdapter = new SubscriptionsAdapter(this);
        onLoadRequested();
    }

    @Override
    public void onLoadMore() {
        onLoadRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View inflatedView = inflater.inflate(R.layout.fragment_news_feed, container, false);
        setupViews(inflatedView);
        setupSwipeRefresh(inflatedView);
        updateRequestState();
        // The adapter outlives the view and already holds every page; setupViews attaches it.
        return inflatedView;
    }

    @Override
    public void onError(String requestTag, int errorCode, String reason) {
        // Every error marks the request failed and clears forceRefresh, including a failed
        // subscribe toggle. For a toggle, a reason longer than one character is passed to
        // onSelectionChanged with false.
        super.onError(requestTag, errorCode, reason);
        requestState = RequestState.REQUEST_FAILED;
        forceRefresh = false;

        switch (requestTag) {
            case "request_subscribed_subreddit":
                updateRequestState();
                break;

            case "request_subscribe_subreddit":
                if (reason.length() > 1) {
                    postAdapter.onSelectionChanged(reason, false);
                }
                ToastUtils.showLongToast(R.string.error_something_went_wrong);
                break;
        }
    }

    @Override
    public void onSuccess(ResponseJson res, String requestTag, String params) {
        super.onSuccess(res, requestTag, params);
        switch (requestTag) {
            case "request_subscribe_subreddit":
                // Only params longer than one character are passed on, with true.
                if (params.length() > 1) {
                    postAdapter.onSelectionChanged(params, true);
                }
                break;

            case "request_subscribed_subreddit":
                ResponseSubscribedSubreddit subredditModel = (ResponseSubscribedSubreddit) res;
                // A null token means the last page was received, so later non-forced loads return
                // early.
                afterToken = subredditModel.getData().getAfter();
                if (afterToken == null) {
                    requestState = RequestState.REQUEST_END_REACHED;
                } else {
                    requestState = RequestState.REQUEST_COMPLETE;
                }
                if (forceRefresh) {
                    postAdapter.onReset();
                }
                subreddits = subredditModel.getData().getChildren();
                postAdapter.onListUpdated(subreddits);
                updateRequestState();
                break;
        }
    }

    @Override
    public void onSubscribeClicked(ChildrenItem subreddit) {
        String subredditName = subreddit.getData().getDisplayName();
        boolean isSubscribed = !subreddit.getData().isSubscribed();
        ApiRequests.subscribeSubreddit(this, subredditName, isSubscribed);
    }

    /**
     * Unlike in PostListFragment2, a request in progress blocks even a forced refresh. End-reached
     * blocks only non-forced loads, and a forced load resets afterToken to null so it fetches the
     * first page. The request is not stored, so it cannot be cancelled here.
     */
    @Override
    public void onLoadRequested() {
        if (RequestState.REQUEST_IN_PROGRESS == requestState) {
            return;
        }
        if (!forceRefresh) {
            if (RequestState.REQUEST_END_REACHED == requestState) {
                return;
            }
        }
        requestState = RequestState.REQUEST_IN_PROGRESS;
        if (forceRefresh) {
            afterToken = null;
        }

        ApiRequests.getSubscribedSubreddits(this, afterToken);

        updateRequestState();
    }
}
