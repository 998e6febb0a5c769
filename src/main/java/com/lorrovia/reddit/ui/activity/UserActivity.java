/*
 * Shows a Reddit user's profile screen: a collapsing header with name, karma, account age and
 * avatar, follow and message buttons, and a tabbed pager of that user's listings. onCreate reads
 * the username and title from the intent or saved state, decides whether the profile belongs to
 * the selected account, builds the pager, binds whatever header data it already has, then requests
 * the user's about data. onSuccess and onError receive API results by request name and update the
 * header, the follow state or the progress dialog. Tab positions are mapped to listing types in
 * three places (tabToPageType, SectionsAdapter.getItem and onCreateOptionsMenu), and these must
 * stay in step with the two title arrays.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.ActionEvent;
import app.event.LoginRequiredEvent;
import app.event.OpenUrlEvent;
import app.event.OpenUrlEvent2;
import app.event.PageSelectedEvent;
import app.event.ReloadEvent2;
import app.event.RequestRetryEvent;
import app.event.SubredditChangedEvent;
import app.event.UserAboutEvent;

import app.fragment.PostListFragment2;
import app.fragment.SubscribedSubredditsFragment;
import app.fragment.UserProfileFragment;

import app.reddit.api.ApiRequests;

import app.common.AppUtils;
import app.common.PostViewHelper;
import app.common.ToastUtils;

import app.store.AccountStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import app.ui.binding.DetailTabsBinding;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.lorrovia.reddit.network.response.user.ResponseUserAbout;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserActivity extends BaseActivity implements View.OnClickListener {

    private DetailTabsBinding binding;
    /**
     * Null until the about request succeeds; updateFollowButton hides both buttons while it is
     * null.
     */
    private ResponseUserAbout userAbout;
    /**
     * Display name for the header, taken from the intent, replaced by the profile's subreddit
     * title once loaded, and falling back to the username when neither is a valid string.
     */
    private String title;
    /**
     * Set once in onCreate before setupViews, because the adapter's count, titles and fragments
     * all depend on it.
     */
    private boolean isOwnProfile;
    /**
     * Blocks repeated follow taps until onSuccess or onError clears it.
     */
    private boolean followInProgress;
    private int scrimColorRes;
    /**
     * Written by the page listener and read by onCreateOptionsMenu to decide which menu items
     * show.
     */
    private int currentPage;

    /**
     * Array length gives the tab count for other users' profiles, and the order must match the
     * positions handled in getItem.
     */
    final String[] otherTabTitles = {"Submitted", "Commented", "Gilded", "About"};

    /**
     * Tab set for the viewer's own profile; "Joined" at position 6 is the subscribed-subreddits
     * list that refreshFlag jumps to.
     */
    final String[] ownTabTitles = {"Submitted", "Commented", "Upvoted", "Downvoted", "Gilded", "Hidden",
            "Joined", "About"};

    // Maps a tab position to the listing type used by the post list fragments, -1 for other tabs
    private int tabToPageType(int tabPosition) {
        // Own profile: positions 0 to 5 give types 2, 7, 3, 4, 5, 6, matching getItem, while
        // Joined (6) and About (7) give -1. Other users: 0, 1, 2 give 2, 7, 5, and About (3) gives
        // -1.
        if (isOwnProfile) {
            switch (tabPosition) {
                case 0:
                    return 2;
                case 1:
                    return 7;
                case 2:
                    return 3;
                case 3:
                    return 4;
                case 4:
                    return 5;
                case 5:
                    return 6;
                default:
                    return -1;
            }
        } else {
            switch (tabPosition) {
                case 0:
                    return 2;
                case 1:
                    return 7;
                case 2:
                    return 5;
                default:
                    return -1;
            }
        }
    }


    private void setupViews() {

        // Theme preference defaults to 1: a value of 1 picks the dark scrim, 2 picks black, and
        // anything else picks light.
        if (1 == PreferenceStore.getInt("key_theme", 1)) {
            scrimColorRes = R.color.theme_dark;
        } else if (2 == PreferenceStore.getInt("key_theme", 1)) {
            scrimColorRes = R.color.theme_black;
        } else {
            scrimColorRes = R.color.theme_light;
        }
        binding.collapsingToolbarLayout.setContentScrimColor(getResources().getColor(scrimColorRes));
        // The adapter must be attached before setupWithViewPager so the tab layout can read its
        // page titles.
        binding.viewPager.setAdapter(new SectionsAdapter(getSupportFragmentManager()));

        binding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Broadcasts the new position and requests a menu rebuild, which reads
                // currentPage.
                UserActivity.this.onPageSelected(position);
                currentPage = position;
            }
        });

        binding.tabLayout.setupWithViewPager(binding.viewPager);

        // Shows the sticky header once the app bar has scrolled past 1.5 times the collapsed
        // header's height; for example, a 100 px header shows it at an offset of -151 and hides it
        // again at -150.
        binding.appBarLayout.addOnOffsetChangedListener((appBarLayout, verticalOffset) -> {
            if (Math.abs(verticalOffset) > binding.statsBinding.collapsedHeader.getMeasuredHeight() * 1.5) {
                binding.statsBinding.stickyHeader.setVisibility(View.VISIBLE);
            } else {
                binding.statsBinding.stickyHeader.setVisibility(View.GONE);
            }
        });

        try {
            // Opens position 6, which is the Joined tab in the own-profile set; any exception from
            // this jump is swallowed.
            if (refreshFlag) {
                binding.viewPager.setCurrentItem(6);
            }
        } catch (Exception ignored) {
        }

        PostViewHelper.applyCustomTypeface(binding.tabLayout, this);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Tells subscribers which listing type is now showing; tabs without a listing send
                // -1.
                EventBus.getDefault().post(new SubredditChangedEvent(tabToPageType(tab.getPosition()), ""));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        // All three views route to onClick, which tells them apart by view id.
        binding.rightImage.setOnClickListener(this);
        binding.firstButton.setOnClickListener(this);
        binding.secondButton.setOnClickListener(this);
    }

    /**
     * Supplies one fragment per tab. FragmentPagerAdapter calls getItem only when the fragment
     * manager does not already hold a fragment for that position.
     */
    class SectionsAdapter extends FragmentPagerAdapter {

        public SectionsAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Listing types passed here match tabToPageType; position 0 falls to the default
            // branch and loads Submitted (type 2).
            if (isOwnProfile) {
                switch (position) {
                    case 1:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 7);
                    case 2:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 3);
                    case 3:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 4);
                    case 4:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 5);
                    case 5:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 6);
                    case 6:
                        return SubscribedSubredditsFragment.create();
                    case 7:
                        return UserProfileFragment.newInstance(username);
                    default:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 2);
                }
            } else {
                switch (position) {
                    case 1:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 7);
                    case 2:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 5);
                    case 3:
                        return UserProfileFragment.newInstance(username);
                    default:
                        return PostListFragment2.newUserInstance(username, getSortType(""),
                                getSortTimeSpan(""), 2);
                }
            }
        }

        @Override
        public int getCount() {
            // Adding a tab needs a new title, a getItem case, a tabToPageType entry and a menu
            // rule.
            if (isOwnProfile) {
                return ownTabTitles.length;
            } else {
                return otherTabTitles.length;
            }

        }

        @Override
        public CharSequence getPageTitle(int position) {
            if (isOwnProfile) {
                return ownTabTitles[position];
            } else {
                return otherTabTitles[position];
            }
        }
    }


    private void refreshUser() {
        // onSuccess picks up the response under "request_user_about".
        ApiRequests.getUserAbout(this, username);
    }


    private void onPageSelected(int position) {

        EventBus.getDefault().post(new PageSelectedEvent(position));
        invalidateOptionsMenu();
    }

    /**
     * Relaunches this screen with just_logged_in set, which becomes showAdsFlag in the new
     * instance, and closes this one. It does nothing while logged out.
     */
    private void restartIfLoggedIn() {
        if (RuntimeState.isLoggedIn()) {
            Intent intent = new Intent(UserActivity.this, UserActivity.class);
            intent.putExtra("username", username);
            intent.putExtra("title", title);
            intent.putExtra("just_logged_in", true);
            startActivity(intent);
            finish();
        }
    }

    private void loadAds() {
        // Banner and interstitial ids come from remote config; the interstitial is gated by the
        // screen counter that onCreate increments just before this call.
        loadBannerAd(binding.adContainer, buildAdRequest(remoteConfig.getString("ad_id_banner_user"), remoteConfig.getString("ad_type_banner_user_2")));
        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_user_2"), "key_user_screen_count");
    }

    private void updateFollowButton() {
        if (userAbout == null) {
            binding.firstButton.setVisibility(View.GONE);
            binding.secondButton.setVisibility(View.GONE);
        } else {
            binding.firstButton.setVisibility(View.VISIBLE);
            binding.secondButton.setVisibility(View.VISIBLE);
            // Text and icon reflect the cached isFriend value, which onSuccess flips after a
            // follow or unfollow succeeds.
            if (userAbout.getData().isFriend()) {
                binding.firstButton.setText(R.string.user_following);
                binding.firstButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_person_white_24dp), null, null, null);
            } else {
                binding.firstButton.setText(R.string.user_follow);
                binding.firstButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_person_add_white_24dp), null, null, null);
            }
        }
    }

    /**
     * Runs first from onCreate with userAbout still null, which fills only the title, username and
     * images, and again after the about response arrives.
     */
    private void bindUserData() {
        String status = null;
        if (userAbout != null) {
            // If the subreddit title cannot be read, title keeps its earlier value, and the
            // fallback further down may still replace it.
            try {
                title = userAbout.getData().getSubreddit().getTitle();
            } catch (Exception ignored) {
            }

            // Builds text such as "<count> karma, <relative age>"; the age part is appended only
            // when the formatted time is a valid string.
            status = AppUtils.formatCount(userAbout.getData().getTotalKarma()) + " karma";

            final String createdUtc = AppUtils.formatRelativeTime((long)
                    userAbout.getData().getCreatedUtc());
            if (AppUtils.isValidString(createdUtc)) {
                status += ", " + createdUtc;
            }

            if (AppUtils.isValidString(status)) {
                binding.karmaText.setText(status);
            }
            // Stores the avatar URL in the inherited pageTitle field; both thumbnails below and
            // the image tap handler in onClick read it.
            pageTitle = userAbout.getData().getIconImg();
        }

        PostViewHelper.loadThumbnail(this, pageTitle, R.drawable.place_holder_1_1,
                binding.rightImage, 64);

        PostViewHelper.loadThumbnail(this, pageTitle, R.drawable.place_holder_1_1,
                binding.statsBinding.thumbnailImage, 64);
        if (!AppUtils.isValidString(title)) {
            title = username;
        }
        binding.nameText.setText(title);

        binding.usernameText.setText("u/" + username);

        // Follow buttons are only refreshed for other users.
        if (!isOwnProfile) {
            updateFollowButton();
        }

    }

    public ResponseUserAbout getUserAbout() {
        return userAbout;
    }

    @Override
    public void onError(String request, int code, String message) {
        super.onError(request, code, message);

        // Only the requests listed here get screen-specific handling; any other failure is left to
        // the superclass.
        switch (request) {
            case "request_follow_user":
            case "request_unfollow_user":
                // Clears the guard and calls updateFollowButton, which replaces the busy icon set
                // in onClick. Code 4001 gets its own message.
                followInProgress = false;
                if (4001 == code) {
                    ToastUtils.showLongToast(R.string.mod_device_block_error);
                } else {
                    ToastUtils.showLongToast(R.string.follow_error);
                }
                updateFollowButton();
                break;

            case "request_report_user":
            case "request_block_user":
                // Closes the progress dialog opened in onOptionsItemSelected.
                dismissProgress();
                if (4001 == code) {
                    ToastUtils.showLongToast(R.string.mod_device_block_error);
                } else {
                    ToastUtils.showLongToast(R.string.follow_error);
                }
                break;

        }
    }


    @Override
    public void onBackPressed() {
        // After a post-login relaunch, back goes to HomeActivity with NEW_TASK and CLEAR_TOP
        // instead of plain back. Otherwise a due interstitial may show before the screen closes.
        if (showAdsFlag) {
            Intent intent = new Intent(this, HomeActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            super.onBackPressed();
        } else {
            showInterstitialIfReady("key_user_screen_count");
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.image) {
            // Opens the avatar full-size only when an image URL has been loaded.
            if (AppUtils.isValidString(pageTitle)) {
                Intent act = new Intent(this, ViewImageActivity.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                act.putExtra("url", pageTitle);
                startActivity(act);
            }
        } else if (v.getId() == R.id.btnLeft) {
            // Both buttons need a selected account; without one, a LoginRequiredEvent is posted
            // instead.
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                if (followInProgress) {
                    return;
                }
                // Swaps in a busy icon until the result comes back; the follow direction depends
                // on the current cached isFriend value.
                binding.firstButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_toys_white_24dp), null, null, null);

                if (userAbout.getData().isFriend()) {
                    ApiRequests.unfollowUser(this, username);
                } else {
                    ApiRequests.followUser(this, username);
                }
                followInProgress = true;
            }
        } else if (v.getId() == R.id.btnRight) {
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                // Opens a message composer addressed to this user.
                final Intent act = new Intent(this, NewMessageActivity.class);
                act.putExtra("username", username);
                startActivity(act);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DetailTabsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRootView());
        setViewMode(21);

        // A first launch reads from the intent, and a recreation reads the same keys from the
        // bundle written by onSaveInstanceState.
        if (savedInstanceState == null) {
            username = getIntent().getStringExtra("username");
            title = getIntent().getStringExtra("title");
            showAdsFlag = getIntent().getBooleanExtra("just_logged_in", false);
            refreshFlag = getIntent().getBooleanExtra("joined_subreddits", false);
        } else {
            username = savedInstanceState.getString("username");
            title = savedInstanceState.getString("title");
            showAdsFlag = savedInstanceState.getBoolean("just_logged_in", false);
            refreshFlag = savedInstanceState.getBoolean("joined_subreddits", false);
        }


        // An empty name or "[deleted]" closes the screen before any views or requests are set up.
        if (!AppUtils.isValidString(username) || username.equals("[deleted]")) {
            finish();
            return;
        }

        // Case-insensitive comparison, so a selected account "Alice" matches the profile "alice".
        if (!AccountStore.noneSelected() && AccountStore.findSelected().getUsername().toLowerCase().equals(username.toLowerCase())) {
            isOwnProfile = true;
        }

        // setupViews needs isOwnProfile to be known, and bindUserData runs before refreshUser so
        // the cached title shows while the request is pending.
        setupToolbar("u/" + username, true);
        setupViews();
        bindUserData();
        refreshUser();
        AppUtils.incrementCount("key_user_screen_count");
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_user, menu);
        // Both items start hidden and are turned on per page.
        menu.findItem(R.id.action_sort).setVisible(false);
        menu.findItem(R.id.action_change_view).setVisible(false);

        if (currentPage == 0) {
            menu.findItem(R.id.action_sort).setVisible(true);
        }

        // Sort shows on sortable listing tabs: own profile 0, 2, 3, 4, 5; other users 0, 2. For
        // example, the own-profile Downvoted tab (3) gets sort but no change-view item.
        if (isOwnProfile) {
            if (currentPage == 0 || 2 == currentPage || 3 == currentPage
                    || 4 == currentPage || 5 == currentPage) {
                menu.findItem(R.id.action_sort).setVisible(true);
            }
        } else {
            if (currentPage == 0 || 2 == currentPage) {
                menu.findItem(R.id.action_sort).setVisible(true);
            }
        }

        // Change view appears only on the first two tabs, Submitted and Commented.
        if (currentPage == 0 || currentPage == 1) {
            menu.findItem(R.id.action_change_view).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }


    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ReloadEvent2 event) {
        // Reload and retry events both only re-request the about data.
        refreshUser();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ActionEvent accountEvent) {
        // Only login events trigger a restart.
        if (accountEvent.isLoggedIn()) {
            restartIfLoggedIn();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(RequestRetryEvent retryEvent) {
        refreshUser();
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.action_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (item.getItemId() == R.id.action_share) {
            EventBus.getDefault().post(new OpenUrlEvent("https://www.reddit.com/u/" + username));
        } else if (item.getItemId() == R.id.action_report) {
            // Report and block need a selected account; the early return skips the superclass
            // handler.
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
                return true;
            }

            showProgressById(R.string.mod_report_user_progress, false);
            // onSuccess and onError dismiss this progress dialog.
            ApiRequests.reportUser(this, username, username);
        } else if (item.getItemId() == R.id.action_block) {
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
                return true;
            }

            showProgressById(R.string.mod_blocking_user, false);
            ApiRequests.blockUser(this, username, username);
        } else if (item.getItemId() == R.id.action_view_on_reddit) {
            // Both share and view-on-reddit post the user's profile web address through the event
            // bus.
            EventBus.getDefault().post(new OpenUrlEvent2("https://www.reddit.com/u/" + username, false));
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keys must match the ones onCreate reads when restoring.
        outState.putString("username", username);
        outState.putString("title", title);
        outState.putBoolean("just_logged_in", showAdsFlag);
        outState.putBoolean("joined_subreddits", refreshFlag);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        invalidateOptionsMenu();
        // Re-checks the login state every time the screen becomes visible.
        restartIfLoggedIn();
    }

    @Override
    public void onSuccess(ResponseJson json, String request, String jsonString) {
        super.onSuccess(json, request, jsonString);

        switch (request) {
            case "request_user_about":
                // Stores and shows the about data, then broadcasts it to event subscribers.
                userAbout = (ResponseUserAbout) json;
                bindUserData();
                EventBus.getDefault().post(new UserAboutEvent(userAbout));
                break;

            case "request_follow_user":
                followInProgress = false;
                // Updates the cached friend flag locally instead of fetching the profile again.
                userAbout.getData().setFriend(true);
                updateFollowButton();
                break;

            case "request_unfollow_user":
                followInProgress = false;
                userAbout.getData().setFriend(false);
                updateFollowButton();
                break;

            case "request_report_user":
                dismissProgress();
                ToastUtils.showShortToast(R.string.mod_report_user_success);
                break;

            case "request_block_user":
                dismissProgress();
                ToastUtils.showLongToast(R.string.user_blocked);
                // A successful block closes the profile screen.
                finish();
                break;

        }
    }


}
