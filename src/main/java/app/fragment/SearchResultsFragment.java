/*
 * Runs a post search for the text held in lastSubreddit, optionally limited by the subreddit
 * filter that SearchActivity supplies as pendingQuery, and pages with afterToken through
 * extraCall. When there is no search text, it shows up to ten recent searches from ContentStore
 * entries of type 106. Opening a result saves a recent search, and opening a type-400 item also
 * posts OpenSubredditEvent. Search-screen events update the text or sort and restart paging, and
 * every reply ends by refreshing the history view and the state view.
 */
package app.fragment;

import app.event.SearchFilterEvent;
import app.event.SearchTextEvent;
import app.event.SearchSubredditChangedEvent;
import app.event.OpenSubredditEvent;

import app.model.SearchQuery;
import app.model.PostItem;

import app.feed.ActionCallback;
import app.store.ContentStore;
import app.data.ListItem;
import app.common.AppUtils;
import app.common.RequestState;
import app.reddit.api.ApiRequests;

import android.os.Bundle;

import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.ui.activity.BaseActivity;
import com.lorrovia.reddit.ui.activity.SearchActivity;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultsFragment extends RandomSubredditFragment implements ActionCallback.Listener {
    public static SearchResultsFragment newInstance(String subredditFilter, String keyword, int listType) {
        Bundle bundle = new Bundle();
        bundle.putString("subreddit_filter", subredditFilter);
        bundle.putString("search_text", keyword);
        bundle.putInt("fragment_type", listType);

        SearchResultsFragment fragment = new SearchResultsFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * With a filter set, it adds a PostItem wrapping a SearchQuery for pendingQuery to the
     * adapter; with no filter, it calls onLoadStarted.
     */
    private void applySubredditFilter() {
        if (AppUtils.isValidString(pendingQuery)) {
            postAdapter.onFilterSelected(new PostItem(new SearchQuery(pendingQuery)));
        } else {
            postAdapter.onLoadStarted();
        }
    }

    /**
     * Runs only when there is no search text: it clears the adapter, reapplies the filter item and
     * loads the first ten history entries. For example, 14 stored entries show the first 10.
     */
    private void loadSearchHistory() {
        if (!AppUtils.isValidString(lastSubreddit)) {
            // No search text: show the recent searches instead
            postAdapter.onReset();
            applySubredditFilter();
            List searchEntries = ContentStore.getEntries(106);
            if (searchEntries.size() > 10) {
                searchEntries = searchEntries.subList(0, 10);
            }
            postAdapter.onSubredditsLoaded(searchEntries);
        }
    }

    @Override
    public void onItemOpen(PostItem pItem) {
        if (pItem.getType() != 400) {
            ContentStore.saveEntry(lastSubreddit, "", "", 106);
        } else {
            ListItem item = pItem.getListItem();
            ContentStore.saveEntry(item.getTitle(), "", "", 106);
            EventBus.getDefault().post(new OpenSubredditEvent(item.getTitle()));
        }
    }

    @Override
    public void onItemRemoved(PostItem removedItem) {
        // Refreshes the state view and the options menu; a detached fragment's exception is
        // ignored.
        updateRequestState();
        try {
            getActivity().invalidateOptionsMenu();
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onCreate(Bundle args) {
        // After super.onCreate it overrides listType and the sort, with sortOrder "relevant" and
        // timeFilter "all". It replaces the adapter with one that uses this fragment as listener.
        // onLoadRequested casts the host to SearchActivity, so this fragment needs that host.
        super.onCreate(args);

        pendingQuery = getArguments().getString("subreddit_filter");
        lastSubreddit = getArguments().getString("search_text");
        listType = getArguments().getInt("fragment_type");
        sortOrder = "relevant";
        timeFilter = "all";
        postAdapter = new ActionCallback(getContext(), getActivity(), this, sortOrder);
        onLoadRequested();
    }

    @Override
    public void onError(String requestTag, int errorCode, String params) {
        super.onError(requestTag, errorCode, params);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchFilterEvent event) {
        loadSearchHistory();
        updateRequestState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTextEvent event) {
        // Only records the text; no search starts until another event or load arrives.
        lastSubreddit = getSearchQuery();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchSubredditChangedEvent event) {
        // Reads the sort and time span from the BaseActivity host with an "" argument, then resets
        // paging and starts a new search.
        sortOrder = ((BaseActivity) getActivity()).getSortType("");
        timeFilter = ((BaseActivity) getActivity()).getSortTimeSpan("");
        lastSubreddit = getSearchQuery();
        afterToken = "";
        isRandomPending = true;
        requestState = RequestState.REQUEST_IDLE;
        onLoadRequested();
    }

    @Override
    public void onSuccess(ResponseJson res, String requestTag, String params) {
        super.onSuccess(res, requestTag, params);
        switch (requestTag) {
            case "request_search_posts":
                // The adapter is cleared for a first page (no afterToken) or after a restart; a
                // later page is added below the existing items.
                if (!AppUtils.isValidString(afterToken) || isRandomPending) {
                    postAdapter.onReset();
                    isRandomPending = false;
                }
                try {
                    RedditPosts model = (RedditPosts) res;

                    applySubredditFilter();
                    // Search results are added with a null AdSettings.
                    postAdapter.onFilteredResults(model.getRedditPosts(), sortOrder, null);

                    if (!AppUtils.isValidString(afterToken)) {
                        recyclerView.scrollToPosition(0);
                    }
                    // Updated only after the scroll check, which needs the token of the page just
                    // requested. If the cast or the adapter throws, afterToken keeps its old value
                    // and the state below is derived from it.
                    afterToken = model.getAfter();
                } catch (Exception ignored) {
                }
                if (afterToken == null) {
                    requestState = RequestState.REQUEST_END_REACHED;
                } else {
                    requestState = RequestState.REQUEST_COMPLETE;
                }
                postNsfwFilter(false);
                break;
        }
        // Runs for every tag, so with no search text the history replaces whatever the reply
        // added.
        loadSearchHistory();
        updateRequestState();
    }

    @Override
    public void onStart() {
        super.onStart();
        refreshAdapterPreservingScroll();
    }

    /**
     * Shows history when there is no text and rereads the filter from SearchActivity on every
     * call. With no text, or after the end was reached, it cancels any pending search. Otherwise
     * it cancels the previous request and starts a new one, so there is no in-progress guard.
     * NsfwToggleEvent(true) is posted only for a first page, and paging clears isRandomPending.
     */
    @Override
    protected void onLoadRequested() {
        loadSearchHistory();
        pendingQuery = ((SearchActivity) getActivity()).getSubredditFilter();
        applySubredditFilter();
        if (!AppUtils.isValidString(lastSubreddit) || RequestState.REQUEST_END_REACHED == requestState) {
            // Nothing to search: cancel any pending search request
            if (extraCall != null) {
                extraCall.cancel();
            }
            updateRequestState();
        } else {
            requestState = RequestState.REQUEST_IN_PROGRESS;
            if (!AppUtils.isValidString(afterToken)) {
                postNsfwFilter(true);
            } else {
                isRandomPending = false;
            }

            if (extraCall != null) {
                extraCall.cancel();
            }
            // A filter set by the host makes the search run inside that subreddit.
            if (AppUtils.isValidString(pendingQuery)) {
                extraCall = ApiRequests.searchSubredditPosts(this, pendingQuery, lastSubreddit, sortOrder, timeFilter, afterToken);
            } else {
                extraCall = ApiRequests.searchPosts(this, lastSubreddit, sortOrder, timeFilter, afterToken);
            }
            updateRequestState();
        }
    }
}
