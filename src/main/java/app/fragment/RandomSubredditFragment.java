/*
 * Base for search-style lists. For listType 12 it inflates the search layout, whose random and
 * NSFW buttons post EventBus events; every other type uses the news-feed layout. A reload is
 * triggered by RandomSubredditEvent, or in onStart when getSearchQuery differs from lastSubreddit
 * ignoring case. Either way, paging and requestState are reset before onLoadRequested is called.
 * That method is empty here, so the fetching itself comes from a subclass override such as
 * SearchResultsFragment.
 */
package app.fragment;

import app.event.RandomSubredditEvent;
import app.event.NsfwToggleEvent;
import app.event.ClearListEvent;
import app.event.UserActionEvent;
import app.event.NsfwFilterEvent;

import app.common.RequestState;
import app.store.PreferenceStore;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class RandomSubredditFragment extends PostListFragment implements View.OnClickListener {
    protected LinearLayout sortBar;
    protected LinearLayout randomButton;
    protected LinearLayout nsfwButton;
    protected TextView titleView;
    protected Call subredditCall;
    protected Call userCall;
    protected Call extraCall;
    /**
     * Set each time a new query restarts paging; the subclass clears its adapter on the next
     * search reply while this flag is set.
     */
    protected boolean isRandomPending;
    /**
     * The search text of the last load, compared with getSearchQuery to detect a change.
     */
    protected String lastSubreddit;

    /**
     * Returns false only when lastSubreddit equals the current query ignoring case, so "AskReddit"
     * against "askreddit" counts as unchanged. A null on either side throws inside the try and
     * gives true.
     */
    protected boolean isSubredditChanged() {
        try {
            if (lastSubreddit.toLowerCase().equals(getSearchQuery().toLowerCase())) {
                return false;
            }
        } catch (Exception ex) {
        }
        return true;
    }

    /**
     * Subclasses post true when a first-page search starts and false after a reply or an error.
     */
    protected void postNsfwFilter(boolean showNSFW) {
        EventBus.getDefault().post(new NsfwToggleEvent(showNSFW));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View viewToInflate;
        // Only type 12 gets the buttons. The NSFW button is visible only when the preference
        // "key_nsfw_show" is true, which defaults to false.
        if (12 == listType) {
            viewToInflate = inflater.inflate(R.layout.fragment_search, container, false);
            sortBar = viewToInflate.findViewById(R.id.linear_sort_bar);
            randomButton = viewToInflate.findViewById(R.id.ll_random);
            nsfwButton = viewToInflate.findViewById(R.id.ll_nsfw);
            titleView = viewToInflate.findViewById(R.id.rl_title);
            randomButton.setOnClickListener(this);
            nsfwButton.setOnClickListener(this);
            if (PreferenceStore.getBoolean("key_nsfw_show", false)) {
                nsfwButton.setVisibility(View.VISIBLE);
            } else {
                nsfwButton.setVisibility(View.GONE);
            }
        } else {
            viewToInflate = inflater.inflate(R.layout.fragment_news_feed, container, false);
        }
        setupViews(viewToInflate);
        updateRequestState();

        // Posts a ClearListEvent on every change of scroll state.
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                EventBus.getDefault().post(new ClearListEvent());
            }
        });

        TypedValue typedValue = new TypedValue();
        // Passing true resolves theme references, so resourceId names the color resource given to
        // ContextCompat.getColor.
        getContext().getTheme().resolveAttribute(R.attr.pstr_home_bg, typedValue, true);
        viewToInflate.setBackgroundColor(ContextCompat.getColor(getContext(), typedValue.resourceId));
        return viewToInflate;
    }

    @Override
    public void onError(String requestTag, int errorCode, String params) {
        super.onError(requestTag, errorCode, params);
        // Code 4002 only refreshes the state view and keeps requestState. Every other code marks
        // the request failed and posts NsfwToggleEvent(false).
        if (4002 == errorCode) {
            updateRequestState();
            return;
        } else {
            requestState = RequestState.REQUEST_FAILED;
            updateRequestState();
            postNsfwFilter(false);
        }
    }

    @Override
    public void onClick(View view) {
        // Both buttons post ClearListEvent, then NsfwFilterEvent with false for random and true
        // for NSFW, then a UserActionEvent whose bundle carries the action name.
        if (view.getId() == R.id.ll_random) {
            EventBus.getDefault().post(new ClearListEvent());
            EventBus.getDefault().post(new NsfwFilterEvent(false));
            Bundle bundle = new Bundle();
            bundle.putString("atom_user_action_name", "random_subreddit");
            EventBus.getDefault().post(new UserActionEvent("atom_user_action", bundle));
        } else if (view.getId() == R.id.ll_nsfw) {
            EventBus.getDefault().post(new ClearListEvent());
            EventBus.getDefault().post(new NsfwFilterEvent(true));
            Bundle bundle = new Bundle();
            bundle.putString("atom_user_action_name", "random_nsfw_subreddit");
            EventBus.getDefault().post(new UserActionEvent("atom_user_action", bundle));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RandomSubredditEvent event) {
        // Records the current query, clears afterToken and sets REQUEST_IDLE, so in-progress or
        // end-reached state cannot block the new load.
        lastSubreddit = getSearchQuery();
        afterToken = "";
        isRandomPending = true;
        requestState = RequestState.REQUEST_IDLE;
        onLoadRequested();
    }

    @Override
    public void onSuccess(ResponseJson res, String requestTag, String params) {
        super.onSuccess(res, requestTag, params);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Repeats the RandomSubredditEvent reset only when the query has changed since the last
        // load; any exception is ignored.
        try {
            if (isSubredditChanged()) {
                lastSubreddit = getSearchQuery();
                afterToken = "";
                isRandomPending = true;
                requestState = RequestState.REQUEST_IDLE;
                onLoadRequested();
            }
        } catch (Exception ignored) {
        }
    }

    /**
     * Empty here, so the calls above fetch nothing unless a subclass overrides this method.
     */
    @Override
    protected void onLoadRequested() {
    }
}
