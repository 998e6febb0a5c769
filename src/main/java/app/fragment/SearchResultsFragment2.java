/*
 * Runs a subreddit search (listType 12) or a user search (listType 11) and shows the results, or,
 * while the query is empty, up to ten recent entries from ContentStore. newInstance stores the
 * query and list type as arguments; onCreate reads them back, creates the adapter and calls
 * onLoadRequested, which starts the matching ApiRequests call. onSuccess fills the adapter, and
 * the EventBus handlers react to new search text or filter changes. The fields lastSubreddit,
 * listType, requestState, postAdapter, sortBar, titleView and the two calls are inherited from
 * RandomSubredditFragment and shared by every method here.
 */
package app.fragment;

import app.event.SearchFilterEvent;
import app.event.SearchTextEvent;

import app.feed.SearchResultsAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import app.data.ListItem;
import app.common.AppUtils;
import app.common.RequestState;
import app.reddit.api.ApiRequests;
import app.store.ContentStore;

import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.subreddit.SubredditsItem;
import com.lorrovia.reddit.network.response.searchresult.users.ChildrenItem;
import com.lorrovia.reddit.network.response.searchresult.users.Data;
import com.lorrovia.reddit.network.response.searchresult.users.ResponseSearchUsers;
import com.lorrovia.reddit.ui.activity.SubredditActivity;
import com.lorrovia.reddit.ui.activity.UserActivity;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SearchResultsFragment2 extends RandomSubredditFragment implements SearchResultsAdapter.SearchResultListener
{
    /**
     * Builds a subreddit item named after the typed query and flagged as a default result.
     * onEvent(SearchTextEvent) and onSuccess pass it to the adapter ahead of the fetched list.
     */
    private SubredditsItem newSubredditItem(String name)
    {
        SubredditsItem itemInfo = new SubredditsItem();
        itemInfo.setName(name);
        itemInfo.setDefaultResult(true);
        return itemInfo;
    }

    /**
     * User counterpart of newSubredditItem: the name and default flag go on a Data object, which
     * is wrapped in a ChildrenItem because onChildAdded takes children.
     */
    private ChildrenItem newUserChildItem(String name)
    {
        ChildrenItem child = new ChildrenItem();
        Data itemInfo = new Data();
        itemInfo.setName(name);
        itemInfo.setDefaultResult(true);
        child.setData(itemInfo);

        return child;
    }

    /**
     * The keys put here must match the ones read back in onCreate.
     */
    public static SearchResultsFragment2 newInstance(String searchQuery, int fragmentType)
    {
        Bundle args = new Bundle();

        // A fragmentType of 12 searches subreddits and 11 searches users; other values never start
        // a request in onLoadRequested.
        args.putInt("fragment_type", fragmentType);
        args.putString("search_text", searchQuery);

        SearchResultsFragment2 fragment = new SearchResultsFragment2();
        fragment.setArguments(args);

        return fragment;
    }

    /**
     * With an invalid query the adapter is reset and refilled with recent entries. With a valid
     * query only the sort bar is hidden, and the adapter keeps whatever it holds.
     */
    private void refreshList()
    {
        // Without a search query, the recent entries are shown instead
        if (!AppUtils.isValidString(lastSubreddit))
        {
            postAdapter.onReset();

            List<ListItem> entries;

            // Subreddit lists read recents stored under type 104; every other list type reads user
            // recents stored under 105.
            if (12 == listType)
            {
                entries = ContentStore.getEntries(104);
            }
            else
            {
                entries = ContentStore.getEntries(105);
            }
            // Caps the recents shown, e.g. 15 stored entries leave entries 0 to 9. subList is a
            // view of the returned list.
            if (10 < entries.size())
                entries = entries.subList(0, 10);

            postAdapter.onCommentsLoaded(entries);

            // titleView is only changed inside this guard, so the title stays untouched whenever
            // the bar is unset.
            if (sortBar != null)
            {
                sortBar.setVisibility(View.VISIBLE);

                if (entries.size() > 0)
                    titleView.setVisibility(View.VISIBLE);
                else
                    titleView.setVisibility(View.GONE);
            }
        }
        else
        {
            if (sortBar != null)
                sortBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onRecentRemoved(ListItem listItem)
    {
        // Called after a recent entry is removed. The adapter's remaining count decides the title,
        // and with nothing left the hide is deferred 200 ms through a Handler on the calling
        // thread's looper.
        updateRequestState();
        try
        {
            if (sortBar != null)
            {
                sortBar.setVisibility(View.VISIBLE);

                if (postAdapter.getItemCount() > 0)
                {
                    titleView.setVisibility(View.VISIBLE);
                }
                else
                {
                    new Handler().postDelayed(new Runnable()
                    {
                        @Override
                        public void run()
                        {
                            titleView.setVisibility(View.GONE);
                        }
                    }, 200);
                }
            }

            // getActivity() returns null once the fragment is detached; the resulting
            // NullPointerException is swallowed by the empty catch below.
            getActivity().invalidateOptionsMenu();

        }
        catch (Exception ignore)
        {

        }
    }

    @Override
    public void onResultSelected(String name, String desc, String url, int itemType)
    {
        // Types 102 and 101 are saved as user (105) and subreddit (104) entries
        switch (itemType)
        {
            // Result types 102 and 101 are stored as recents of type 105 and 104, so refreshList
            // finds them later. Only this user branch also passes the description as the "title"
            // extra.
            case 102:
                ContentStore.saveEntry(name, desc, url, 105);
                Intent intent = new Intent(getContext(), UserActivity.class);
                intent.putExtra("username", name);
                intent.putExtra("title", desc);
                startActivity(intent);

                break;

            case 101:
                ContentStore.saveEntry(name, desc, url, 104);
                Intent intent2 = new Intent(getContext(), SubredditActivity.class);
                intent2.putExtra("subreddit", name);
                startActivity(intent2);

                break;
            // Any other type, such as a tapped recent entry, is saved under its own type; 105
            // opens a user and everything else opens a subreddit.
            default:
                ContentStore.saveEntry(name, desc, url, itemType);
                if (itemType == 105)
                {
                    Intent intent3 = new Intent(getContext(), UserActivity.class);
                    intent3.putExtra("username", name);
                    startActivity(intent3);
                }
                else
                {
                    Intent intent4 = new Intent(getContext(), SubredditActivity.class);
                    intent4.putExtra("subreddit", name);
                    startActivity(intent4);
                }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // getArguments() must be non-null, which holds when the fragment is created through
        // newInstance.
        listType = getArguments().getInt("fragment_type");
        lastSubreddit = getArguments().getString("search_text");

        postAdapter = new SearchResultsAdapter(this);

        // Starts the first search, or shows the recents, as soon as the fragment is created.
        onLoadRequested();
    }

    @Override
    public void onError(String requestTag, int errorType, String errorMessage)
    {
        super.onError(requestTag, errorType, errorMessage);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchFilterEvent event)
    {
        // Resets the state to idle and redraws the list and visibility without issuing a new
        // request.
        requestState = RequestState.REQUEST_IDLE;
        refreshList();
        updateRequestState();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchTextEvent event)
    {
        // The query comes from getSearchQuery(), not from the event, which is not read.
        lastSubreddit = getSearchQuery();

        if (!AppUtils.isValidString(lastSubreddit))
        {
            requestState = RequestState.REQUEST_IDLE;
            refreshList();
        }
        else
        {
            if (sortBar != null)
                sortBar.setVisibility(View.GONE);

            // Shows the query as a default item with a null result list right away; no request is
            // sent from this handler.
            if (12 == listType)
            {
                postAdapter.onSubredditAdded(newSubredditItem(lastSubreddit), null);
            }
            else if (11 == listType)
            {
                postAdapter.onChildAdded(newUserChildItem(lastSubreddit), null);
            }
        }

        updateRequestState();
    }

    @Override
    public void onSuccess(ResponseJson response, String requestTag, String successMessage)
    {
        super.onSuccess(response, requestTag, successMessage);

        // The tag decides the cast. If the cast or the nested getData() fails, the exception is
        // swallowed, the adapter stays reset, and the state still becomes complete.
        switch (requestTag)
        {
            case "request_search_subreddits":
                postAdapter.onReset();
                try
                {
                    ResponseSearchResult result = (ResponseSearchResult) response;
                    postAdapter.onSubredditAdded(newSubredditItem(getSearchQuery()), result.getSubreddits());
                }
                catch (Exception ignored)
                {

                }
                requestState = RequestState.REQUEST_COMPLETE;

                // Clears the filter flag set to true when onLoadRequested started the request.
                postNsfwFilter(false);
                break;
            case "request_search_users":
                postAdapter.onReset();
                try
                {
                    ResponseSearchUsers result = (ResponseSearchUsers) response;
                    postAdapter.onChildAdded(newUserChildItem(getSearchQuery()), result.getData().getChildren());
                }
                catch (Exception ignored)
                {

                }
                requestState = RequestState.REQUEST_COMPLETE;

                postNsfwFilter(false);

                break;
        }

        // Runs for any tag, including unknown ones, so the sort bar is hidden again after results
        // arrive.
        refreshList();
        updateRequestState();
    }


    @Override
    public void onStart()
    {
        super.onStart();

        if (recyclerView != null)
        {
            // Nested scrolling is disabled only for the subreddit list.
            if (12 == listType)
                recyclerView.setNestedScrollingEnabled(false);
        }

        refreshList();
        updateRequestState();
    }

    @Override
    protected void onLoadRequested()
    {
        // Runs first so that an empty query shows the recents and a valid query hides the sort bar
        // before the request.
        refreshList();

        if (!AppUtils.isValidString(lastSubreddit))
        {
            // Cancels any pending call for an empty query, because its late onSuccess would reset
            // the adapter and wipe the recents.
            if (12 == listType)
            {
                if (subredditCall != null)
                    subredditCall.cancel();
            }
            else if (11 == listType)
            {
                if (userCall != null)
                    userCall.cancel();
            }
            updateRequestState();
            return;
        }

        requestState = RequestState.REQUEST_IN_PROGRESS;

        if (12 == listType)
        {
            postNsfwFilter(true);
            // Cancels the older search of the same kind so that its response cannot replace
            // results for the newer query.
            if (subredditCall != null)
                subredditCall.cancel();

            subredditCall = ApiRequests.searchSubreddits(this, lastSubreddit);
        }
        else if (11 == listType)
        {
            postNsfwFilter(true);
            if (userCall != null)
                userCall.cancel();

            userCall = ApiRequests.searchUsers(this, lastSubreddit);
        }

        updateRequestState();
    }
}
