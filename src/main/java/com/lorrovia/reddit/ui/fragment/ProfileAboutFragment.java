/*
 * Shows a user's profile summary (a cake day from the account creation time, the public
 * description and four karma totals) above a list of trophies. The profile data comes from the
 * hosting UserActivity when the view is built, and is replaced whenever a UserAboutEvent arrives
 * on the main thread. Trophies are fetched once in onCreate through UserRepository, which reports
 * back to onRequestSuccess or onRequestError. Every path ends in updateViews, which reads the
 * shared requestState and the adapter's item count to choose between the spinner, a message and
 * the list.
 */
package com.lorrovia.reddit.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.user.ResponseUserAbout;
import com.lorrovia.reddit.network.response.user.trophies.ResponseTrophies;
import com.lorrovia.reddit.network.response.user.trophies.TrophiesItem;
import com.lorrovia.reddit.reader.R;
import com.lorrovia.reddit.ui.activity.UserActivity;

import events.UserAboutEvent;

import api.UserRepository;

import java.util.ArrayList;

import adapters.TrophiesAdapter;

import np.NPFog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import utils.FormatUtils;
import utils.RequestState;

public class ProfileAboutFragment extends BaseFragment {

    @BindView(R.id.tv_cake_day)
    TextView tvCakeDay;
    @BindView(R.id.tv_description)
    TextView tvDescription;
    @BindView(R.id.tv_post_karma)
    TextView tvPostKarma;
    @BindView(R.id.tv_comment_karma)
    TextView tvCommentKarma;
    @BindView(R.id.tv_awarder_karma)
    TextView tvAwarderKarma;
    @BindView(R.id.tv_awardee_karma)
    TextView tvAwardeeKarma;
    @BindView(R.id.pb_loading)
    ProgressBar pbLoading;
    @BindView(R.id.rv_trophies)
    RecyclerView rvTrophies;

    /**
     * Stays null until the activity or an event supplies it; while it is null the summary views
     * keep what the layout gave them.
     */
    private ResponseUserAbout userAbout;
    /**
     * Created in onCreate, before any view exists, so a fetch that finishes early can still fill
     * it and the list shows it once attached in onCreateView.
     */
    private TrophiesAdapter trophiesAdapter;

    public static ProfileAboutFragment newInstance(String username) {

        Bundle bundle = new Bundle();
        bundle.putString("username", username);

        ProfileAboutFragment fragment = new ProfileAboutFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Reads the key set by newInstance; a fragment built without those arguments has no Bundle
        // and fails here.
        username = getArguments().getString("username");

        trophiesAdapter = new TrophiesAdapter();

        // Starts the trophy fetch before the view exists; the updateViews call inside loadData
        // returns early because the bound views are still null.
        loadData();

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(NPFog.d(2083888606), container, false);

        ButterKnife.bind(this, view);

        initViews(view);

        emptyText = view.findViewById(NPFog.d(2083692206));

        rvTrophies.setLayoutManager(new LinearLayoutManager(getContext()));
        rvTrophies.setAdapter(trophiesAdapter);
        rvTrophies.setNestedScrollingEnabled(false);

        // Asks the activity only when no event has already delivered the data, and the cast
        // requires UserActivity to be the host.
        if (userAbout == null) {
            userAbout = ((UserActivity) getActivity()).getUserAbout();
        }

        updateViews();

        return view;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserAboutEvent userAboutEvent) {
        userAbout = userAboutEvent.getAbout();
        updateViews();
    }

    /**
     * Returning while tvCakeDay is null lets this run before onCreateView binds the views and
     * after unbind clears them.
     */
    private void updateViews() {
        if (tvCakeDay == null)
            return;

        if (userAbout != null) {
            try {
                // The seconds value is widened to long before the multiply, so 1,600,000,000 s
                // becomes 1,600,000,000,000 ms without overflow; any failure in the chain hides
                // the row.
                tvCakeDay.setText("Cake day: " + FormatUtils.formatDate((long) userAbout.getData().getCreatedUtc() * 1000L));
                tvCakeDay.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                tvCakeDay.setVisibility(View.GONE);
            }

            try {
                // A missing subreddit or description throws and is ignored, and an empty
                // description leaves the view's visibility as the layout set it.
                String description = userAbout.getData().getSubreddit().getPublicDescription();
                if (FormatUtils.isNotEmpty(description)) {
                    tvDescription.setText(description);
                    tvDescription.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

            // Unlike the blocks above, these lines are not inside a try, so getData() must be
            // non-null once userAbout is set.
            tvPostKarma.setText(FormatUtils.formatNumber(userAbout.getData().getLinkKarma()));
            tvCommentKarma.setText(FormatUtils.formatNumber(userAbout.getData().getCommentKarma()));

            tvAwardeeKarma.setText(FormatUtils.formatNumber(userAbout.getData().getAwardeeKarma()));
            tvAwarderKarma.setText(FormatUtils.formatNumber(userAbout.getData().getAwarderKarma()));
        }

        // Both indicators are hidden first so each state below only turns on the one it needs;
        // REQUEST_IDLE leaves both hidden.
        pbLoading.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);

        // While loading, the spinner appears only when nothing is listed yet, so a reload over
        // existing trophies keeps the list visible.
        if (RequestState.REQUEST_IN_PROGRESS == requestState) {
            if (trophiesAdapter.getItemCount() == 0) {
                pbLoading.setVisibility(View.VISIBLE);
            }
        } else if (RequestState.REQUEST_COMPLETE == requestState) {
            if (trophiesAdapter.getItemCount() != 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setText(R.string.no_trophies);
                emptyText.setVisibility(View.VISIBLE);
            }
        } else if (RequestState.REQUEST_FAILED == requestState) {
            if (trophiesAdapter.getItemCount() != 0) {
                emptyText.setVisibility(View.GONE);
            } else {
                emptyText.setText(R.string.internet_error);
                emptyText.setVisibility(View.VISIBLE);
            }
        }

        // Stops any pull-to-refresh spinner and re-enables the gesture after every redraw.
        swipeRefresh.setRefreshing(false);

        swipeRefresh.setEnabled(true);
    }

    @Override
    protected void loadData() {
        requestState = RequestState.REQUEST_IN_PROGRESS;
        // The fragment passes itself as the callback, so the result arrives in onRequestSuccess or
        // onRequestError.
        UserRepository.fetchTrophies(this, username);
        updateViews();
    }

    @Override
    protected void onRetry() {
        loadData();
    }

    @Override
    public void onRequestSuccess(ResponseJson responseJson, String requestCode, String sortOrder) {
        super.onRequestSuccess(responseJson, requestCode, sortOrder);

        // Only the trophies request code changes the state; any other code just redraws with the
        // state unchanged.
        switch (requestCode) {
            case "request_user_trophies": {
                ResponseTrophies responseTrophies = (ResponseTrophies) responseJson;
                // A null response keeps whatever the adapter held but still counts as complete, so
                // an empty adapter then shows no_trophies.
                if (responseTrophies != null) {
                    ArrayList<TrophiesItem> redditTrophies = (ArrayList<TrophiesItem>) responseTrophies.getData().getTrophies();
                    trophiesAdapter.setTrophies(redditTrophies);
                }
                requestState = RequestState.REQUEST_COMPLETE;
                break;
            }
        }

        updateViews();
        // isLoading is cleared only after the views reflect the new state.
        isLoading = false;
    }

    @Override
    public void onRequestError(String requestCode, int errorCode, String errorMessage) {
        super.onRequestError(requestCode, errorCode, errorMessage);
        // Every error, whatever its code, marks the fetch failed.
        requestState = RequestState.REQUEST_FAILED;
        updateViews();
        isLoading = false;
    }
}
