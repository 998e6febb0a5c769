/*
 * Base screen for search results that keeps the last loaded query and reloads when it differs from
 * getQuery(), checked in onResume, or unconditionally on a SearchResetEvent. Each reload clears
 * the paging cursor, sets queryReset and returns requestState to idle before calling loadData,
 * which is empty in this class. onCreateView picks one of two layouts by searchType and sets the
 * root background from the theme. Scrolling and button taps are passed on as EventBus posts
 * (scroll, random subreddit, analytics and NSFW events) rather than handled here.
 */
package com.lorrovia.reddit.ui.fragment;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovia.reddit.network.response.RedditPosts;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.searchresult.subreddit.ResponseSearchResult;
import com.lorrovia.reddit.network.response.searchresult.users.ResponseSearchUsers;
import com.lorrovia.reddit.reader.R;

import events.NsfwEvent;
import events.RandomSubredditEvent;
import events.ScrollEvent;
import events.SearchResetEvent;
import events.UserActionEvent;

import prefs.PrefsHelper;

import np.NPFog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

import utils.RequestState;

public class SearchBaseFragment extends BaseFragment implements View.OnClickListener {

    /**
     * The query the shown results belong to; null until the first reset, which makes
     * hasQueryChanged report a change.
     */
    protected String currentQuery;

    protected Call<RedditPosts> postSearchCall;
    protected Call<ResponseSearchUsers> userSearchCall;
    protected Call<ResponseSearchResult> subredditSearchCall;

    protected boolean queryReset;

    @BindView(R.id.rl_root)
    RelativeLayout rlRoot;

    protected LinearLayout searchContainer;
    protected LinearLayout randomLayout;
    protected LinearLayout randomNsfwLayout;
    protected TextView statusText;

    /**
     * Compares ignoring case, so "Cats" against "cats" returns false; a null on either side
     * throws, is caught and counts as changed.
     */
    protected boolean hasQueryChanged() {
        try {
            if(currentQuery.toLowerCase().equals(getQuery().toLowerCase())) {
                return false;
            }
        } catch (Exception e) {
        }
        return true;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view;

        // searchType 12 selects the subreddit layout with its random-subreddit buttons and status
        // text; every other value uses the plain list layout and leaves those fields null.
        if (12 == searchType) {
            view = inflater.inflate(R.layout.fragment_search_subreddit, container, false);
            searchContainer = view.findViewById(NPFog.d(2083691601));
            randomLayout = view.findViewById(NPFog.d(2083691616));
            randomNsfwLayout = view.findViewById(NPFog.d(2083691617));
            statusText = view.findViewById(NPFog.d(2083692216));

            randomLayout.setOnClickListener(this);
            randomNsfwLayout.setOnClickListener(this);

            // The NSFW button's visibility comes from the key_nsfw_show preference, false by
            // default, and is read only when the view is created.
            if (PrefsHelper.getBoolean("key_nsfw_show", false)) {
                randomNsfwLayout.setVisibility(View.VISIBLE);
            } else {
                randomNsfwLayout.setVisibility(View.GONE);
            }
        } else {
            view = inflater.inflate(R.layout.fragment_list, container, false);
        }

        // rlRoot is a required binding, so both layouts must contain it.
        ButterKnife.bind(this, view);

        initListViews(view);

        updateStatus();

        // Relies on initListViews having set recyclerView; every scroll state change, including
        // settling to idle, posts a ScrollEvent.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                EventBus.getDefault().post(new ScrollEvent());
            }
        });

        // resolveAttribute follows references and its resourceId goes to getColor, so the theme
        // attribute must point at a color resource rather than a literal color.
        TypedValue typedValue = new TypedValue();
        getContext().getTheme().resolveAttribute(R.attr.nColorBackgroundMain, typedValue, true);
        int bgColor = ContextCompat.getColor(getContext(), typedValue.resourceId);

        rlRoot.setBackgroundColor(bgColor);

        return view;
    }

    protected void postNsfwEvent(boolean showAnyway) {
        EventBus.getDefault().post(new NsfwEvent(showAnyway));
    }

    @Override
    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
        EventBus eventBus;
        UserActionEvent userActionEvent;
        Bundle analyticsBundle = new Bundle();

        // Each button posts a ScrollEvent, then a RandomSubredditEvent whose flag marks the NSFW
        // variant, then an analytics UserActionEvent naming the action; clicks from other views do
        // nothing.
        switch (v.getId()) {
            case R.id.ll_random_nsfw:
                EventBus.getDefault().post(new ScrollEvent());
                EventBus.getDefault().post(new RandomSubredditEvent(true));

                analyticsBundle.putString("atom_user_action_name", "random_nsfw_subreddit");
                eventBus = EventBus.getDefault();
                userActionEvent = new UserActionEvent("atom_user_action", analyticsBundle);
                eventBus.post(userActionEvent);
                break;

            case R.id.ll_random:
                EventBus.getDefault().post(new ScrollEvent());
                EventBus.getDefault().post(new RandomSubredditEvent(false));

                analyticsBundle.putString("atom_user_action_name", "random_subreddit");
                eventBus = EventBus.getDefault();
                userActionEvent = new UserActionEvent("atom_user_action", analyticsBundle);
                eventBus.post(userActionEvent);
                break;
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SearchResetEvent searchEvent) {
        // Unlike onResume, this resets even when the query is unchanged.
        currentQuery = getQuery();
        after = "";
        queryReset = true;
        requestState = RequestState.REQUEST_IDLE;
        loadData();
    }

    @Override
    public void onRequestSuccess(ResponseJson responseJson, String requestCode, String nextAfter) {
        super.onRequestSuccess(responseJson, requestCode, nextAfter);
    }

    @Override
    public void onRequestError(String errorCode, int status, String error) {
        super.onRequestError(errorCode, status, error);

        // Status 4002 only refreshes the status, leaving requestState as it was and posting no
        // NsfwEvent; any other status marks the request failed and posts NsfwEvent(false).
        if (4002 == status) {
            updateStatus();
        } else {
            requestState = RequestState.REQUEST_FAILED;
            updateStatus();
            postNsfwEvent(false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exceptions from the comparison, the reset or loadData are swallowed, so a failed reload
        // leaves the fragment resumed without notice.
        try {
            if (hasQueryChanged()) {
                currentQuery = getQuery();
                after = "";
                queryReset = true;
                requestState = RequestState.REQUEST_IDLE;
                loadData();
            }
        } catch (Exception e) {
        }
    }
}
