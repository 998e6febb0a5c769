/*
 * Shows a subreddit's rules and, when an account is selected, its moderators, each in its own list
 * with its own progress bar and message line. loadData sends the requests and marks both lists in
 * progress. onSuccess and onError move each list to complete or failed, store the data or error
 * code, and call updateViews. updateViews rebuilds every spinner and message from the two states,
 * the adapters' item counts and the stored error codes. Swipe-to-refresh stays off until the first
 * load of both lists has finished, and each refresh calls loadData again.
 */
package com.lorrovia.reddit.ui.activity;

import app.ui.binding.SwipeRefreshListBinding;

import app.reddit.api.ApiRequests;

import app.feed.RulesAdapter;
import app.feed.UserAdapter;

import app.common.AppUtils;
import app.common.RequestState;

import app.store.AccountStore;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.subredditabout.subredditmoderators.ResponseModerators;
import com.lorrovia.reddit.network.response.subredditabout.subredditrules.ResponseRules;

public class SubredditRulesActivity extends BaseActivity
{
    private UserAdapter moderatorsAdapter;
    private RulesAdapter rulesAdapter;

    /**
     * Each list moves from idle to in progress in loadData, then to complete or failed when its
     * response or error arrives.
     */
    private RequestState rulesState      = RequestState.REQUEST_IDLE;
    private RequestState moderatorsState = RequestState.REQUEST_IDLE;

    /**
     * Error code and text for each list. They stay -1 and empty until a failure is recorded.
     */
    private int    rulesErrorCode      = -1;
    private String rulesErrorMessage   = "";
    private int    moderatorsErrorCode = -1;

    private String moderatorsErrorMessage = "";
    private String subredditName          = "";

    private SwipeRefreshListBinding binding;

    public SubredditRulesActivity()
    {

    }

    private void loadData()
    {
        // Both states are set before the requests are sent, and updateViews at the end shows the
        // spinners for lists that are still empty.
        rulesState = moderatorsState = RequestState.REQUEST_IN_PROGRESS;

        ApiRequests.requestSubredditRules(this, subredditName);

        // Moderators are requested only when an account is selected. Otherwise their card is
        // hidden and their state counts as complete, so refresh comes back with the rules.
        if(!AccountStore.noneSelected())
        {
            binding.cardView.setVisibility(View.VISIBLE);
            ApiRequests.requestSubredditModerators(this, subredditName);
        }
        else
        {
            binding.cardView.setVisibility(View.GONE);
            moderatorsState = RequestState.REQUEST_COMPLETE;
        }

        updateViews();
    }

    private void setupRecyclerViews()
    {
        binding.swipeRefreshLayout.setColorSchemeResources(android.R.color.holo_red_light,
                                                           android.R.color.holo_orange_dark,
                                                           android.R.color.holo_green_light,
                                                           android.R.color.holo_purple,
                                                           android.R.color.holo_blue_dark);

        binding.swipeRefreshLayout.setOnRefreshListener(this::loadData);
        // Refresh is enabled only by updateViews, once neither list is idle or in progress.
        binding.swipeRefreshLayout.setEnabled(false);

        rulesAdapter = new RulesAdapter();
        moderatorsAdapter = new UserAdapter();

        // Rules go in the secondary list and moderators in the main list, with nested scrolling
        // off for both.
        binding.secondaryRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.secondaryRecyclerView.setAdapter(rulesAdapter);
        binding.secondaryRecyclerView.setNestedScrollingEnabled(false);

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerView.setAdapter(moderatorsAdapter);
        binding.recyclerView.setNestedScrollingEnabled(false);
    }

    /**
     * Stores a resolved message and its code for whichever list failed.
     */
    private void setErrorMessage(int messageResource, int errorCode, boolean isModerator)
    {
        if(isModerator)
        {
            moderatorsErrorCode = errorCode;
            moderatorsErrorMessage = getResources().getString(messageResource);
        }
        else
        {
            rulesErrorCode = errorCode;
            rulesErrorMessage = getResources().getString(messageResource);
        }
    }

    /**
     * Derives all progress and message views from state. Everything is hidden first. Then each
     * list shows a spinner only while it is in progress and still empty, an empty-list message
     * when it completes with no items, or an error message when it fails with no items. A list
     * that already has items shows no message, so a failed refresh leaves the old content in
     * place.
     */
    private void updateViews()
    {
        // Both lists must have reached complete or failed before the refresh spinner stops and
        // pull-to-refresh is enabled.
        if((!rulesState.equals(RequestState.REQUEST_IDLE) && !rulesState.equals(RequestState.REQUEST_IN_PROGRESS)) &&
                (!moderatorsState.equals(RequestState.REQUEST_IDLE) && !moderatorsState.equals(RequestState.REQUEST_IN_PROGRESS)))
        {
            binding.swipeRefreshLayout.setRefreshing(false);
            binding.swipeRefreshLayout.setEnabled(true);
        }

        binding.secondaryProgressBar.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);

        binding.subtitleText.setVisibility(View.GONE);
        binding.titleText.setVisibility(View.GONE);

        if(RequestState.REQUEST_IN_PROGRESS == rulesState)
        {
            if(rulesAdapter.getItemCount() == 0)
            {
                binding.secondaryProgressBar.setVisibility(View.VISIBLE);
            }
        }
        else if(RequestState.REQUEST_COMPLETE == rulesState)
        {
            if(rulesAdapter.getItemCount() == 0)
            {
                binding.subtitleText.setText(R.string.message_list_empty);
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.subtitleText.setVisibility(View.GONE);
            }
        }
        else if(RequestState.REQUEST_FAILED == rulesState)
        {
            if(rulesAdapter.getItemCount() == 0)
            {
                // Codes 403, 404 and 451, and any code of 500 or above, have a stored message from
                // onError. Any other failure shows the offline message when there is no network,
                // else the generic error; for example, a 429 while online shows
                // message_error_empty.
                if(403 == rulesErrorCode || 404 == rulesErrorCode || 451 == rulesErrorCode || rulesErrorCode >= 500)
                {
                    binding.subtitleText.setText(rulesErrorMessage);
                }
                else
                {
                    if(AppUtils.NETWORK_NONE == AppUtils.getNetworkType())
                    {
                        binding.subtitleText.setText(R.string.message_error_offline);
                    }
                    else
                    {
                        binding.subtitleText.setText(R.string.message_error_empty);
                    }
                }
                binding.subtitleText.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.subtitleText.setVisibility(View.GONE);
            }
        }

        if(RequestState.REQUEST_IN_PROGRESS == moderatorsState)
        {
            if(moderatorsAdapter.getItemCount() == 0)
            {
                binding.progressBar.setVisibility(View.VISIBLE);
            }
        }
        else if(RequestState.REQUEST_COMPLETE == moderatorsState)
        {
            if(moderatorsAdapter.getItemCount() == 0)
            {
                binding.titleText.setText(R.string.message_list_empty);
                binding.titleText.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.titleText.setVisibility(View.GONE);
            }
        }
        else if(RequestState.REQUEST_FAILED == moderatorsState)
        {
            if(moderatorsAdapter.getItemCount() == 0)
            {
                // Follows the same rules as the rules list, using the moderator code and message.
                if(403 == moderatorsErrorCode || 404 == moderatorsErrorCode || 451 == moderatorsErrorCode || moderatorsErrorCode >= 500)
                {
                    binding.titleText.setText(moderatorsErrorMessage);
                }
                else
                {
                    if(AppUtils.NETWORK_NONE == AppUtils.getNetworkType())
                    {
                        binding.titleText.setText(R.string.message_error_offline);
                    }
                    else
                    {
                        binding.titleText.setText(R.string.message_error_empty);
                    }
                }
                binding.titleText.setVisibility(View.VISIBLE);
            }
            else
            {
                binding.titleText.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onError(String tag, int errorCode, String errorMessage)
    {
        boolean isModerator = false;

        switch(tag)
        {
            case "request_about_rules_subreddit" :
                rulesState = RequestState.REQUEST_FAILED;
                break;

            case "request_about_moderators_subreddit" :
                moderatorsState = RequestState.REQUEST_FAILED;
                isModerator = true;
                break;
        }

        try
        {
            // Known codes resolve to a message resource. Other codes only record the code, and
            // updateViews picks an offline or generic message for them.
            if(errorCode == 451)
            {
                setErrorMessage(R.string.message_error_unavailable_for_legal_reason, errorCode, isModerator);
            }
            else if(errorCode == 403)
            {
                setErrorMessage(R.string.message_error_private_subreddit, errorCode, isModerator);
            }
            else if(errorCode == 404)
            {
                setErrorMessage(R.string.message_error_banned_or_not_exist, errorCode, isModerator);
            }
            else if(errorCode >= 500)
            {
                setErrorMessage(R.string.message_error_reddit, errorCode, isModerator);
            }
            else if(isModerator)
            {
                moderatorsErrorCode = errorCode;
            }
            else
            {
                rulesErrorCode = errorCode;
            }
        }
        catch(Exception ignored)
        {

        }

        updateViews();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = SwipeRefreshListBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        subredditName = getIntent().getStringExtra("subreddit");

        setupToolbar("r/" + subredditName, true);
        setupRecyclerViews();
        loadData();
    }

    @Override
    public void onSuccess(ResponseJson response, String tag, String message)
    {
        super.onSuccess(response, tag, message);

        switch(tag)
        {
            case "request_about_rules_subreddit" :
                rulesState = RequestState.REQUEST_COMPLETE;

                ResponseRules responseRules = (ResponseRules) response;
                // The new rules replace the adapter's content, and updateViews then checks the
                // item count.
                rulesAdapter.setRules(responseRules.getRules());

                updateViews();
                break;

            case "request_about_moderators_subreddit" :
                moderatorsState = RequestState.REQUEST_COMPLETE;

                // A response that cannot be read as moderators is ignored. The state is still set
                // to complete, so a still-empty list shows the empty message.
                try
                {
                    ResponseModerators responseModerators = (ResponseModerators) response;
                    moderatorsAdapter.setUsers(responseModerators.getData().getChildren());
                }
                catch(Exception ignored)
                {

                }

                updateViews();
                break;
        }
    }
}
