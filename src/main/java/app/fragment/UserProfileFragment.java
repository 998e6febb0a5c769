/*
 * Shows a user's profile details (cake day, description and karma counts) above a list of their
 * trophies. onCreate stores the username from the arguments in lastSort and starts the trophies
 * request at once. onCreateView builds the views and takes the profile data from UserActivity if
 * none arrived yet. A later UserAboutEvent can replace that data. Every change of data or request
 * state ends in updateProfileUi, which redraws from userAbout and requestState once the views
 * exist.
 */
package app.fragment;

import app.common.AppUtils;
import app.common.RequestState;

import app.event.UserAboutEvent;

import app.feed.TrophiesAdapter;

import app.reddit.api.ApiRequests;

import app.ui.binding.PostListBinding;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.user.ResponseUserAbout;
import com.lorrovia.reddit.network.response.user.trophies.ResponseTrophies;
import com.lorrovia.reddit.network.response.user.trophies.TrophiesItem;
import com.lorrovia.reddit.ui.activity.UserActivity;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserProfileFragment extends PostListFragment {

    private PostListBinding binding;
    private TrophiesAdapter trophiesAdapter;
    /**
     * Profile data from the activity or from a UserAboutEvent; null until one of them supplies it.
     */
    private ResponseUserAbout userAbout;


    public static UserProfileFragment newInstance(String username) {

        Bundle args = new Bundle();
        args.putString("username", username);
        UserProfileFragment fragment = new UserProfileFragment();
        fragment.setArguments(args);
        return fragment;
    }

    private void updateProfileUi() {

        // Returns until the views exist. onCreate already starts a load through onLoadRequested, and
        // that runs before onCreateView.
        if (binding == null || binding.cakeDayView == null) {
            return;
        }

        if (userAbout != null) {

            try {
                // The creation time is in epoch seconds and is multiplied by 1000 for
                // milliseconds, for example 1600000000 s becomes 1600000000000 ms. Any failure
                // hides the row.
                binding.cakeDayView.setText("Cake day: " + AppUtils.formatDate((long) userAbout.getData().getCreatedUtc() * 1000));
                binding.cakeDayView.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                binding.cakeDayView.setVisibility(View.GONE);
            }

            try {
                String desc = userAbout.getData().getSubreddit().getPublicDescription();
                // The description view is shown only for a non-empty description and is never
                // hidden again here.
                if (AppUtils.isValidString(desc)) {
                    binding.descriptionView.setText(desc);
                    binding.descriptionView.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
            }

            binding.totalKarmaView.setText(AppUtils.formatNumber(userAbout.getData().getTotalKarma()));
            binding.commentKarmaView.setText(AppUtils.formatNumber(userAbout.getData().getCommentKarma()));
            binding.awardeeKarmaView.setText(AppUtils.formatNumber(userAbout.getData().getAwardeeKarma()));
            binding.awarderKarmaView.setText(AppUtils.formatNumber(userAbout.getData().getAwarderKarma()));
        }

        binding.progressBar.setVisibility(View.GONE);
        emptyText.setVisibility(View.GONE);

        // The spinner shows only while loading with no trophies yet. Once a request ends, an empty
        // list shows the matching message.
        if (RequestState.REQUEST_IN_PROGRESS == requestState) {
            if (trophiesAdapter.getItemCount() == 0) binding.progressBar.setVisibility(View.VISIBLE);

        } else if (RequestState.REQUEST_COMPLETE == requestState) {
            if (trophiesAdapter.getItemCount() == 0) {
                emptyText.setText(R.string.error_empty_trophies);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }

        } else if (RequestState.REQUEST_FAILED == requestState) {
            if (trophiesAdapter.getItemCount() == 0) {
                emptyText.setText(R.string.message_request_failed);
                emptyText.setVisibility(View.VISIBLE);
            } else {
                emptyText.setVisibility(View.GONE);
            }
        }

        // Always stops the swipe spinner and re-enables swiping, whatever the state.
        swipeRefresh.setRefreshing(false);
        swipeRefresh.setEnabled(true);
    }

    @Override
    protected void onRefreshRequested() {
        onLoadRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The username from the arguments is kept in lastSort, which onLoadRequested sends to the
        // trophies request.
        lastSort = getArguments().getString("username");
        trophiesAdapter = new TrophiesAdapter();
        onLoadRequested();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        binding = PostListBinding.inflate(inflater, container, false);
        setupSwipeRefresh(binding.getRoot());
        emptyText = binding.getRoot().findViewById(R.id.error_message);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerView.setAdapter(trophiesAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);

        if (userAbout == null) {
            // Only fills the data if no event delivered it first; the activity must be a
            // UserActivity.
            userAbout = ((UserActivity) getActivity()).getUserAbout();
        }

        updateProfileUi();
        return binding.getRoot();
    }

    @Override
    public void onError(String requestId, int statusCode, String message) {
        super.onError(requestId, statusCode, message);
        // Any failure marks the request failed, so an empty list shows the failure message.
        requestState = RequestState.REQUEST_FAILED;
        updateProfileUi();
        forceRefresh = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserAboutEvent event) {
        userAbout = event.getUserAbout();
        updateProfileUi();
    }

    @Override
    public void onSuccess(ResponseJson response, String requestId, String message) {

        super.onSuccess(response, requestId, message);
        switch (requestId) {

            case "request_user_trophies":
                ResponseTrophies responseTrophies = (ResponseTrophies) response;

                // A null response leaves the list unchanged but still marks the request complete.
                if (responseTrophies != null) {
                    ArrayList<TrophiesItem> data = (ArrayList<TrophiesItem>) ((ResponseTrophies) response).getData().getTrophies();
                    trophiesAdapter.setItems(data);
                }

                requestState = RequestState.REQUEST_COMPLETE;
                break;
        }

        updateProfileUi();
        forceRefresh = false;
    }

    @Override
    protected void onLoadRequested() {
        // Sets the state before redrawing, so the spinner shows while the list is empty.
        requestState = RequestState.REQUEST_IN_PROGRESS;
        ApiRequests.getUserTrophies(this, lastSort);
        updateProfileUi();
    }
}
