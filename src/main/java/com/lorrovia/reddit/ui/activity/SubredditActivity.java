/*
 * Shows one subreddit's post feed under a collapsing header with its icon, title, counts and
 * descriptions, plus controls to subscribe, create a post and, in random modes, change the NSFW
 * filter. onCreate reads the name and flags from the intent or saved state, builds the views,
 * places a post-list fragment, renders an empty header and sends the about request. When about
 * data reaches onSuccess it is stored in aboutResponse, and the header, subscribe controls and
 * options menu are redrawn from it. A subscribe tap sends a toggle request, and onSuccess or
 * onError then clears the pending flag and redraws the button. A name containing "+" is treated as
 * a multireddit, which hides the stats and the title.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.ActionEvent;
import app.event.ArchiveStateEvent;
import app.event.LoginRequiredEvent;
import app.event.NsfwFilterEvent;
import app.event.OpenUrlEvent;
import app.event.OpenUrlEvent2;
import app.event.ReloadEvent2;
import app.event.RequestRetryEvent;

import app.ui.binding.NavigationDrawerBinding;

import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.ToastUtils;

import app.fragment.PostListFragment2;

import app.reddit.api.ApiRequests;

import app.store.AccountStore;
import app.store.PreferenceStore;

import android.content.Intent;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.subredditpage.ResponseAbout;
import com.google.android.material.appbar.AppBarLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@SuppressWarnings("unused")
public class SubredditActivity extends BaseActivity implements View.OnClickListener
{
    /**
     * Name used for the header, the requests, the fragment and the outgoing URLs. onCreate
     * replaces the constructor's empty value and finishes the activity if the name is not a valid
     * string.
     */
    private String subredditName;
    /**
     * Random modes show the secondary FAB. Its click posts an NsfwFilterEvent with false for
     * isRandom and true for isRandomNsfw.
     */
    private boolean isRandom;
    private boolean isRandomNsfw;
    /**
     * Set in onCreate when the name contains "+", as in "pics+funny". It is never saved, so it is
     * recomputed from the restored name.
     */
    private boolean isMultireddit;
    /**
     * True from a subscribe tap until onSuccess or onError arrives for the subscribe request, so
     * further taps are ignored instead of sending a second toggle.
     */
    private boolean subscribePending;

    private String                  displayTitle = "";
    /**
     * Latest about data. It stays null until the about request succeeds, and while it is null the
     * subscribe controls stay hidden and the info menu item is not shown.
     */
    private ResponseAbout           aboutResponse;
    private NavigationDrawerBinding binding;
    private int                     scrimColorRes;

    public SubredditActivity()
    {
        subredditName = "";
    }

    /**
     * Redraws the subscribe button and both FABs from aboutResponse. It runs after every full
     * header render and after each subscribe result, and this also restores the icon that a tap
     * replaced with the empty drawable.
     */
    private void updateSubscribeButtons()
    {
        if(aboutResponse == null)
        {
            binding.actionButton.setVisibility(View.GONE);
            binding.primaryFab.setVisibility(View.GONE);
            binding.secondaryFab.setVisibility(View.GONE);
        }
        else
        {
            binding.actionButton.setVisibility(View.VISIBLE);
            binding.primaryFab.setVisibility(View.VISIBLE);

            // isRandom is checked first, so if both flags are set the NSFW tint is not applied.
            if(isRandom)
            {
                binding.secondaryFab.setVisibility(View.VISIBLE);
            }
            else if(isRandomNsfw)
            {
                binding.secondaryFab.setVisibility(View.VISIBLE);
                binding.secondaryFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(this, R.color.colorAccentNsfw)));
            }
            else
            {
                binding.secondaryFab.setVisibility(View.GONE);
            }

            // The label and icon offer the opposite of the current state, so a subscriber sees
            // unsubscribe.
            if(aboutResponse.getData().getUserIsSubscriber())
            {
                binding.actionButton.setText(R.string.label_toolbar_unsubscribe);
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_subreddit_unsubscribe), null, null, null);
            }
            else
            {
                binding.actionButton.setText(R.string.action_subscribe);
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.ic_subreddit_subscribe), null, null, null);
            }
        }
    }

    /**
     * Renders the header from aboutResponse, or with placeholders while it is still null, as on
     * the first call from onCreate. Any exception silently stops the rest of the method, including
     * the final updateSubscribeButtons call.
     */
    private void updateHeader()
    {
        try
        {
            // Placeholders kept when no data is loaded, which gives "_ subscribers • _ online".
            String subscriberCountText = "_";
            String activeCountText     = "_";

            if(aboutResponse != null)
            {
                if(aboutResponse.getData().getHeaderImg() != null)
                {
                    aboutResponse.getData().getHeaderImg().toString();
                }

                displayTitle = aboutResponse.getData().getTitle();

                try
                {
                    //noinspection ConstantConditions
                    if(displayTitle.toLowerCase().equals(("/r/" + subredditName).toLowerCase()))
                    {
                        displayTitle = aboutResponse.getData().getDisplayName();
                    }
                }
                catch(Exception ignored)
                {

                }

                // pageTitle holds the icon URL: the icon image if it is a valid string, otherwise
                // the community icon. onClick later opens this URL in ViewImageActivity.
                if(!AppUtils.isValidString(pageTitle = aboutResponse.getData().getIconImg()))
                {
                    pageTitle = aboutResponse.getData().getCommunityIcon();
                }

                subscriberCountText = AppUtils.formatCount(aboutResponse.getData().getSubscribers());
                activeCountText = AppUtils.formatCount(aboutResponse.getData().getAccountsActive());

                // The public description is reduced to plain text, while the full description
                // keeps its links.
                PostViewHelper.setHtml(binding.titleText, Html.fromHtml(aboutResponse.getData().getPublicDescription()).toString(),
                                       false,
                                       true);
                PostViewHelper.setHtmlWithLinks(binding.subtitleText,
                                                aboutResponse.getData().getDescriptionHtml(),
                                                false,
                                                true,
                                                true);
            }

            // The same icon URL is loaded into both the avatar and the stats thumbnail.
            PostViewHelper.loadThumbnail(this, pageTitle, R.drawable.ic_thumbnail_banner, binding.avatarImage, 64);
            PostViewHelper.loadThumbnail(this, pageTitle, R.drawable.ic_thumbnail_banner, binding.statsBinding.thumbnailImage, 64);

            // Falls back to the raw name, so the display title text and its dialog always have
            // something to show.
            if(!AppUtils.isValidString(displayTitle)) displayTitle = subredditName;

            binding.stickyNameText.setText(("r/" + subredditName));
            binding.subredditNameText.setText(("r/" + subredditName));

            // For a multireddit both lines are blanked, even when about data is present.
            if(isMultireddit)
            {
                binding.memberCountText.setText("");
                binding.displayTitleText.setText("");
            }
            else
            {
                binding.memberCountText.setText(subscriberCountText + " subscribers " + "\u2022" + " " + activeCountText + " online");
                binding.displayTitleText.setText(displayTitle);
            }

            updateSubscribeButtons();
        }
        catch(Exception ignored)
        {

        }
    }


    /**
     * Sets the theme scrim, places the post list and wires the app bar and click listeners. Each
     * call replaces whatever fragment is in fragment_container.
     */
    private void setupViews()
    {
        String subredditName       = this.subredditName;
        Bundle subredditViewBundle = new Bundle();

        subredditViewBundle.putString("subreddit", subredditName);
        subredditViewBundle.putString("sort_type", getSortType(""));
        subredditViewBundle.putString("time_span", getSortTimeSpan(""));

        // key_theme defaults to 1. A value of 1 picks the 900 shade, 2 picks black, and any other
        // value picks the 800 shade.
        if(1 == PreferenceStore.getInt("key_theme", 1))
        {
            scrimColorRes = R.color.msb_mushroom_900;
        }
        else if(2 == PreferenceStore.getInt("key_theme", 1))
        {
            scrimColorRes = R.color.msb_mushroom_black;
        }
        else
        {
            scrimColorRes = R.color.msb_mushroom_800;
        }

        binding.collapsingToolbarLayout.setContentScrimColor(getResources().getColor(scrimColorRes));

        Fragment subredditFragment = PostListFragment2.newSubredditInstance(subredditName, getSortType(""), getSortTimeSpan(""), false, false);

        getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, subredditFragment).commit();

        binding.appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener()
        {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset)
            {
                // verticalOffset becomes more negative as the bar collapses, so abs is taken. With
                // a collapsed header measured at 100 px, the sticky header appears once the bar
                // has moved more than 150 px.
                if(Math.abs(verticalOffset) > binding.statsBinding.collapsedHeader.getMeasuredHeight() * 1.5)
                {
                    binding.statsBinding.stickyHeader.setVisibility(View.VISIBLE);
                }
                else
                {
                    binding.statsBinding.stickyHeader.setVisibility(View.GONE);
                }
            }
        });

        // All five views share onClick, which tells them apart by view id.
        binding.avatarImage.setOnClickListener(this);
        binding.displayTitleText.setOnClickListener(this);

        binding.actionButton.setOnClickListener(this);

        binding.primaryFab.setOnClickListener(this);
        binding.secondaryFab.setOnClickListener(this);

        // A multireddit starts collapsed, with the stats block hidden.
        if(isMultireddit)
        {
            binding.appBarLayout.setExpanded(false);
            binding.statsBinding.statsContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Sends the about request for subredditName. It is sent again on ReloadEvent2 and
     * RequestRetryEvent.
     */
    private void recordRecentSubreddit()
    {
        ApiRequests.requestSubredditAbout(this, subredditName);
    }

    /**
     * Runs from onStart and on a changed ActionEvent. When hasSettingsChanged reports true, it
     * relaunches this screen with the same name and random flags and finishes this one. The
     * relaunch sets just_logged_in, so the new instance has showAdsFlag set and its back press
     * goes to HomeActivity.
     */
    private void restartForRandom()
    {
        if(hasSettingsChanged())
        {
            Intent intent = new Intent(this, SubredditActivity.class);

            intent.putExtra("subreddit", subredditName);
            intent.putExtra("just_logged_in", true);
            intent.putExtra("is_random", isRandom);
            intent.putExtra("is_random_nsfw", isRandomNsfw);

            startActivity(intent);
            finish();
        }
    }

    /**
     * The interstitial is tied to the key_subreddit_screen_count counter, which onCreate
     * increments just before this call.
     */
    private void loadAds()
    {
        loadBannerAd(binding.adContainer,
                     buildAdRequest(remoteConfig.getString("ad_id_banner_subreddit"),
                                    remoteConfig.getString("ad_type_banner_subreddit_2")));

        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_subreddit_2"), "key_subreddit_screen_count");
    }

    @Override
    public void onError(String tag, int code, String message)
    {
        super.onError(tag, code, message);

        switch(tag)
        {
            case "request_subscribe_subreddit" :
                subscribePending = false;

                // Error code 4001 gets its own message about moderator subscriptions, and any
                // other code gets the generic subscribe error.
                if(4001 == code)
                {
                    ToastUtils.showLongToast(R.string.error_reddit_subscription_mod);
                }
                else
                {
                    ToastUtils.showLongToast(R.string.error_subscribing_reddit);
                }
                // Redrawing restores the icon the tap had blanked. The subscriber flag is left
                // unchanged.
                updateSubscribeButtons();
                break;
        }
    }

    @Override
    public void onBackPressed()
    {
        // An open right-hand drawer, which the info item opens, is closed first and the screen
        // stays.
        if(binding.drawerLayout.isDrawerOpen(Gravity.RIGHT))
        {
            binding.drawerLayout.closeDrawer(Gravity.RIGHT);
        }
        else
        {
            // With showAdsFlag set, HomeActivity is brought up with NEW_TASK and CLEAR_TOP before
            // the normal back handling. Otherwise a ready interstitial may be shown, keyed by the
            // screen counter, and then the screen finishes.
            if(showAdsFlag)
            {
                Intent intent = new Intent(SubredditActivity.this, HomeActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);

                super.onBackPressed();
            }
            else
            {
                showInterstitialIfReady("key_subreddit_screen_count");
                finish();
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        if(v.getId() == R.id.icon)
        {
            // Nothing opens until updateHeader has set an icon URL in pageTitle.
            if(AppUtils.isValidString(pageTitle))
            {
                Intent viewImage = new Intent(this, ViewImageActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                viewImage.putExtra("url", pageTitle);
                startActivity(viewImage);
            }
        }
        else if(v.getId() == R.id.nameTxt)
        {
            if(AppUtils.isValidString(displayTitle))
            {
                showMessageDialog(displayTitle);
            }
        }
        else if(v.getId() == R.id.btnAction)
        {
            // Subscribing and posting need an account; with none selected, a LoginRequiredEvent is
            // posted instead.
            if(AccountStore.noneSelected())
            {
                EventBus.getDefault().post(new LoginRequiredEvent());
            }
            else
            {
                // Taps are ignored until about data exists and while a toggle is in flight. The
                // icon is blanked while the request is pending and is restored by
                // updateSubscribeButtons.
                if(aboutResponse == null || subscribePending) return;

                subscribePending = true;
                binding.actionButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(this, R.drawable.void_drawable),
                                                                             null,
                                                                             null,
                                                                             null);

                // The request asks for the opposite of the current subscriber state.
                ApiRequests.subscribeSubreddit(this, subredditName, !aboutResponse.getData().getUserIsSubscriber());
            }
        }
        else if(v.getId() == R.id.fab)
        {
            if(AccountStore.noneSelected())
            {
                EventBus.getDefault().post(new LoginRequiredEvent());
            }
            else
            {
                showSelectPostTypeSheet(subredditName);
            }
        }
        else
        {
            // Views that match none of the ids above land here, and only a random mode posts an
            // NsfwFilterEvent.
            if(isRandom)
            {
                EventBus.getDefault().post(new NsfwFilterEvent(false));
            }
            else if(isRandomNsfw)
            {
                EventBus.getDefault().post(new NsfwFilterEvent(true));
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = NavigationDrawerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setViewMode(21);

        // The name and the three flags come from saved state when it exists, otherwise from the
        // intent, under the same keys that onSaveInstanceState writes.
        if(savedInstanceState == null)
        {
            subredditName = getIntent().getStringExtra("subreddit");
            showAdsFlag = getIntent().getBooleanExtra("just_logged_in", false);
            isRandom = getIntent().getBooleanExtra("is_random", false);
            isRandomNsfw = getIntent().getBooleanExtra("is_random_nsfw", false);
        }
        else
        {
            subredditName = savedInstanceState.getString("subreddit");
            showAdsFlag = savedInstanceState.getBoolean("just_logged_in", false);
            isRandom = savedInstanceState.getBoolean("is_random", false);
            isRandomNsfw = savedInstanceState.getBoolean("is_random_nsfw", false);
        }

        // Without a usable name nothing is set up: the activity finishes and returns before any
        // view is built or request is sent.
        if(!AppUtils.isValidString(subredditName))
        {
            finish();
            return;
        }
        else
        {
            finishAfterOpen = true;
        }

        if(subredditName.contains("+"))
        {
            isMultireddit = true;
        }

        setupToolbar("r/" + subredditName, true);
        setupViews();
        // On this first render aboutResponse is null, so the counts show "_" and the subscribe
        // controls stay hidden until the about request succeeds.
        updateHeader();
        recordRecentSubreddit();

        // The counter is raised before loadAds, so the interstitial check counts this visit.
        AppUtils.incrementCount("key_subreddit_screen_count");
        loadAds();

        Bundle bundle = new Bundle();

        bundle.putString("atom_subreddit", subredditName);

        logEvent("atom_subreddit", bundle);
    }

    @Override
    @SuppressWarnings("RefusedBequest")
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.subreddit_options, menu);

        if(isMultireddit)
        {
            menu.findItem(R.id.action_rules).setVisible(false);
        }

        // The info item appears only once about data is loaded. Both onStart and the about success
        // call invalidateOptionsMenu, which re-runs this check.
        menu.findItem(R.id.action_info).setVisible(aboutResponse != null && aboutResponse.getData() != null);

        return super.onCreateOptionsMenu(menu);
    }

    @SuppressWarnings({"ParameterHidesMemberVariable", "RefusedBequest"})
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ReloadEvent2 event2)
    {
        recordRecentSubreddit();
    }

    @Override
    @SuppressWarnings({"ParameterHidesMemberVariable", "RefusedBequest"})
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ActionEvent event)
    {
        if(event.isChanged())
        {
            restartForRandom();
        }
    }

    @SuppressWarnings("ParameterHidesMemberVariable")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ArchiveStateEvent event)
    {
        // The FABs follow the event's visibility. The secondary FAB is shown again only in a
        // random mode, but it is always hidden when the event hides the FABs.
        if(event.isVisible())
        {
            binding.primaryFab.show();

            if(isRandom || isRandomNsfw) binding.secondaryFab.show();
        }
        else
        {
            binding.primaryFab.hide();
            binding.secondaryFab.hide();
        }
    }

    @SuppressWarnings("RefusedBequest")
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RequestRetryEvent event)
    {
        recordRecentSubreddit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        if(item.getItemId() == R.id.action_search)
        {
            Intent intent = new Intent(this, SearchActivity.class);

            intent.putExtra("subreddit", subredditName);
            startActivity(intent);
        }
        else if(item.getItemId() == R.id.action_rules)
        {
            Intent intent = new Intent(this, SubredditRulesActivity.class);

            intent.putExtra("subreddit", subredditName);
            startActivity(intent);
        }
        else if(item.getItemId() == R.id.action_info)
        {
            // Opens the right-hand drawer only when it is not already open.
            if(binding.drawerLayout != null && !binding.drawerLayout.isOpen())
            {
                binding.drawerLayout.openDrawer(Gravity.RIGHT);
            }
        }
        else if(item.getItemId() == R.id.action_open_in_browser)
        {
            // Both items open the subreddit's web URL, through separate events for the browser and
            // for the redirect app.
            EventBus.getDefault().post(new OpenUrlEvent2("https://www.reddit.com/r/" + subredditName, false));
        }
        else if(item.getItemId() == R.id.action_open_in_redirect_app)
        {
            EventBus.getDefault().post(new OpenUrlEvent("https://www.reddit.com/r/" + subredditName));
        }

        // Every item also reaches the base handler, whose result is returned.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        // These keys mirror the ones onCreate reads back. isMultireddit and aboutResponse are not
        // saved, so the about request runs again after recreation.
        savedInstanceState.putString("subreddit", subredditName);
        savedInstanceState.putBoolean("just_logged_in", showAdsFlag);
        savedInstanceState.putBoolean("is_random", isRandom);
        savedInstanceState.putBoolean("is_random_nsfw", isRandomNsfw);

        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onStart()
    {
        super.onStart();
        // The menu is re-evaluated and settings are checked for changes on every start, so changes
        // made on other screens take effect when the user returns here.
        invalidateOptionsMenu();
        restartForRandom();
    }

    @Override
    public void onSuccess(ResponseJson response, String tag, String message)
    {
        super.onSuccess(response, tag, message);

        switch(tag)
        {
            case "request_about_subreddit" :
                // Stores the about data and redraws the header, subscribe controls and menu from
                // it.
                aboutResponse = (ResponseAbout) response;
                updateHeader();

                invalidateOptionsMenu();
                break;

            case "request_subscribe_subreddit" :
                subscribePending = false;
                // The response body is not read back. The local subscriber flag is flipped
                // instead, so the label switches to the opposite action.
                aboutResponse.getData().setUserIsSubscriber(!aboutResponse.getData().getUserIsSubscriber());
                updateSubscribeButtons();
                break;
        }
    }
}
