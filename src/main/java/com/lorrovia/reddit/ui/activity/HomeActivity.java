/*
 * The app's main screen, with a navigation drawer, a tab strip over a ViewPager of per-subreddit
 * post lists, banner and interstitial ads, and the selected account shown in the drawer header.
 * onCreate runs one-time preference migrations and handles any incoming link. It then builds the
 * default subreddits, drawer, header, pager, ads and services in that order. subredditList is
 * shared by the pager adapter, the page listener and the LoadMoreEvent handler.
 * currentFragmentTitle, carried through the "current_fragment_title" extra, tracks the chosen tab
 * across restarts and drives the options menu and post creation. EventBus handlers and the
 * self-info network callback refresh the header, reload ads, restart the screen or remove a
 * suspended account.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.ActionEvent;
import app.event.ArchiveStateEvent;
import app.event.ConfigUpdateEvent;
import app.event.FeedbackRequestEvent;
import app.event.LoadMoreEvent;
import app.event.LoginRequiredEvent;
import app.event.FeedbackEvent;
import app.event.OpenSupportEvent;
import app.event.OpenUrlEvent2;
import app.event.PermissionResultEvent;
import app.event.AdsInitializedEvent;
import app.event.SubredditChangedEvent;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.common.PostViewHelper;
import app.common.ToastUtils;
import app.data.AccountInfo;
import app.data.Subreddit2;
import app.fragment.PostListFragment2;
import app.reddit.api.ApiRequests;
import app.sheets.ThemeSheet;
import app.store.AccountStore;
import app.store.ContentStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;
import binding.ActivityHomeBinding;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseGetSelfInfo;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeActivity extends BaseActivity implements NavigationView.OnNavigationItemSelectedListener, View.OnClickListener {
    private ActivityHomeBinding binding;
    /**
     * Tabs in pager order, refilled from ContentStore.getSidebarItems in setupViewPager; the
     * adapter reads its size and items directly by position.
     */
    ArrayList<Subreddit2> subredditList = new ArrayList<>();
    private TextView titleView;
    private TextView subtitleView;
    private ImageView avatarImage;
    private ImageView bannerImage;
    private ImageView premiumBadge;


    /**
     * Fetches the selected account's own profile with its token and client id; the reply comes
     * back to onSuccess as "request_get_self_info". findSelected is dereferenced, so callers check
     * that an account is selected first, as initServices does.
     */
    private void loadUserInfo() {
        ApiRequests.fetchSelfInfo(AccountStore.findSelected().getAccessToken(), AccountStore.findSelected().getRedditClientId(), HomeActivity.this);
    }

    /**
     * Counts one more home-screen view, then lets the base class show an interstitial keyed on
     * that counter, once if one is ready and once through the remote-config home unit if it is
     * due.
     */
    private void showHomeInterstitialAd(int delayMills) {
        AppUtils.incrementHomeScreenCount();
        showInterstitialIfReady("key_home_screen_count");
        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_home_2"), "key_home_screen_count");

    }

    /**
     * Relaunches this screen only when hasSettingsChanged reports a change, passing the current
     * tab title so setupViewPager reselects the same tab. It runs from onStart and from
     * restart-requesting ActionEvents.
     */
    private void restartActivity() {
        if (hasSettingsChanged()) {
            Intent intent = new Intent(HomeActivity.this, HomeActivity.class);
            intent.putExtra("current_fragment_title", currentFragmentTitle);
            startActivity(intent);
            finish();
        }
    }

    /**
     * Each call reloads the banner into adContainer from the remote-config unit id and type. It is
     * called again after ads initialise and after a config update.
     */
    private void setupAds() {
        //banner ad
        loadBannerAd(binding.adContainer, buildAdRequest(remoteConfig.getString("ad_id_banner_home"), remoteConfig.getString("ad_type_banner_home_2")));

        //interstitial ad
        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_home_2"), "key_home_screen_count");

        showExitDialog();
    }

    /**
     * Posts the launch 200 ms later on this thread's looper, so onNavigationItemSelected has
     * already asked the drawer to close before the new screen starts.
     */
    private void startActivityDelayed(Class aClass) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                startActivity(new Intent(HomeActivity.this, aClass));
            }
        }, 200);
    }

    /**
     * The header views are only looked up in initNavigationDrawer, so until then this returns
     * without touching anything.
     */
    private void updateNavigationHeader() {
        if (subtitleView == null) {
            return;
        }
        AccountInfo accountInfo;
        // With an account selected, a non-empty account title becomes the header title and the
        // username shows as the subtitle. Otherwise the username is the title and the subtitle is
        // hidden; for example, title "" and username "u1" gives the title "u1" with no subtitle.
        if (!AccountStore.noneSelected()) {
            accountInfo = AccountStore.findSelected();
            subtitleView.setText(accountInfo.getUsername());
            if (AppUtils.isValidString(accountInfo.getTitle())) {
                titleView.setText(accountInfo.getTitle());
                subtitleView.setVisibility(View.VISIBLE);
            } else {
                titleView.setText(accountInfo.getUsername());
                subtitleView.setVisibility(View.GONE);
            }

            // The profile and banner URLs are kept in the inherited fields pageTitle and
            // lastOpenedUrl. With no account selected they keep their earlier values and are
            // loaded with ic_profile and bg_profile as the default images.
            pageTitle = accountInfo.getProfilePic();
            lastOpenedUrl = accountInfo.getBannerPic();
        } else {
            titleView.setText(R.string.menu_reddit_title);
            subtitleView.setVisibility(View.GONE);

        }
        PostViewHelper.loadThumbnail(this, pageTitle, R.drawable.ic_profile, avatarImage, 64);
        PostViewHelper.loadThumbnail(this, lastOpenedUrl, R.drawable.bg_profile, bannerImage, 61);

        // This uses hasAny, not noneSelected, so the login item hides and the badge shows whenever
        // any account is stored, even if none is selected.
        if (AccountStore.hasAny()) {
            binding.navigationView.getMenu().findItem(R.id.menu_login).setVisible(false);
            premiumBadge.setVisibility(View.VISIBLE);
        } else {
            binding.navigationView.getMenu().findItem(R.id.menu_login).setVisible(true);
            premiumBadge.setVisibility(View.GONE);
        }
        if (AppUtils.shouldShowAds(remoteConfig, this)) {
            binding.navigationView.getMenu().findItem(R.id.menu_gold).setVisible(true);
        } else {
            binding.navigationView.getMenu().findItem(R.id.menu_gold).setVisible(false);
        }

        // When neither condition holds, the remove-ads item keeps whatever visibility it already
        // had.
        if (AppUtils.isAdRemoved()) {
            binding.navigationView.getMenu().findItem(R.id.menu_remove_ads).setVisible(false);
        } else if (AppUtils.isPurchaseStatusThree()) {
            binding.navigationView.getMenu().findItem(R.id.menu_remove_ads).setVisible(true);
        }
    }

    /**
     * Must run before updateNavigationHeader, which depends on the header views cached here.
     * syncState makes the toolbar toggle icon match the drawer's current open or closed state.
     */
    private void initNavigationDrawer() {
        View headerView = binding.navigationView.getHeaderView(0);
        titleView = headerView.findViewById(R.id.title);
        subtitleView = headerView.findViewById(R.id.subtitle);
        avatarImage = headerView.findViewById(R.id.image_profile_pic);
        bannerImage = headerView.findViewById(R.id.image_banner);
        premiumBadge = headerView.findViewById(R.id.icon_premium_badge);

        binding.navigationView.setNavigationItemSelectedListener(this);

        ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(
                this, binding.drawerLayout, binding.toolbarBinding.toolbar, R.string.drawer_open, R.string.drawer_close);

        binding.drawerLayout.addDrawerListener(drawerToggle);
        drawerToggle.syncState();

        premiumBadge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
                showManageAccountSheet();

            }
        });
        // Unlike the badge, the dropdown opens the account sheet only when at least one account is
        // stored.
        binding.navigationView.getHeaderView(0).findViewById(R.id.image_dropdown).setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(final View v) {
                        if (AccountStore.hasAny()) {
                            binding.drawerLayout.closeDrawer(GravityCompat.START);
                            showManageAccountSheet();
                        }
                    }
                });

        // The label uses the same remote-config subreddit that the menu_subreddit action opens.
        binding.navigationView.getMenu().findItem(R.id.menu_subreddit).setTitle("Go to r/" + remoteConfig.getString("atom_subreddit"));

        binding.appBar.setExpanded(true);

    }

    /**
     * On first use, seeds the sidebar from the comma-separated remote-config "default_subreddits".
     * The list checked below was read before seeding, so on that first run it is empty and the
     * Home (order -2) and Popular (order -1) entries are then saved.
     */
    private void initDefaultSubreddits() {
        List<Subreddit2> subredditList = ContentStore.getSidebarItems();

        if (subredditList.size() == 0) {
            ContentStore.saveSidebarItems(remoteConfig.getString("default_subreddits").split(","));
        }

        // Any stored entry flagged default means the defaults already exist, so returning keeps
        // them from being saved a second time.
        for (Subreddit2 subreddit : subredditList) {
            if (subreddit.isDefault()) return;
        }

        Subreddit2 homeSubreddit = new Subreddit2();
        homeSubreddit.setSubredditName("Home");
        homeSubreddit.setOrder(-2);
        homeSubreddit.setDefault(true);
        homeSubreddit.save();

        Subreddit2 popularSubreddit = new Subreddit2();
        popularSubreddit.setSubredditName("Popular");
        popularSubreddit.setOrder(-1);
        popularSubreddit.setDefault(true);
        popularSubreddit.save();
    }

    private void setupViewPager() {
        binding.fab.setOnClickListener(this);

        // Any scroll shows the FAB again. A selection sets currentFragmentTitle from subredditList
        // at that position and counts a home-screen view, which may show an interstitial.
        binding.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
                binding.fab.show();
            }

            @Override
            public void onPageScrollStateChanged(final int state) {
            }

            @Override
            public void onPageSelected(final int position) {
                currentFragmentTitle = subredditList.get(position).getSubredditName();
                setViewMode(21);
                showHomeInterstitialAd(position);
            }
        });
        // The list is filled before setAdapter because the adapter reads its count from
        // subredditList straight away.
        subredditList.clear();
        subredditList.addAll(ContentStore.getSidebarItems());
        binding.viewPager.setAdapter(new SubredditPagerAdapter(getSupportFragmentManager()));
        binding.tabLayout.setupWithViewPager(binding.viewPager);
        PostViewHelper.applyCustomTypeface(binding.tabLayout, this);

        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(final TabLayout.Tab tab) {
                // Tells other subscribers which tab is now shown, by its text, with -1 as the
                // first argument.
                EventBus.getDefault().post(new SubredditChangedEvent(-1, tab.getText().toString()));
            }

            @Override
            public void onTabUnselected(final TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(final TabLayout.Tab tab) {
            }
        });


        // Restores the tab named by currentFragmentTitle. "Home" and "Popular" skip the search and
        // use position 0. Other names are searched linearly, and a name not found (position equals
        // size) falls back to 0. For example, [Home, Popular, pics] with "pics" gives 2, and with
        // "news" gives 0.
        if (AppUtils.isValidString(currentFragmentTitle)) {
            int position = 0;
            try {
                if (!currentFragmentTitle.equals("Popular") && !currentFragmentTitle.equals("Home")) {

                    for (Subreddit2 subreddit : subredditList) {
                        if (subreddit.getSubredditName().equals(currentFragmentTitle)) {
                            break;
                        }
                        position++;
                    }

                    if (position == subredditList.size()) {
                        position = 0;
                    }
                }

            } catch (Exception e) {
                // keep the position reached before the failure
            }

            binding.viewPager.setCurrentItem(position);
            // The title is re-read from the tab actually chosen, so it always names what is on
            // screen.
            currentFragmentTitle = subredditList.get(position).getSubredditName();
        } else {
            currentFragmentTitle = subredditList.get(0).getSubredditName();
        }

        // Rebuilds the options menu so the open-subreddit item matches the current tab.
        invalidateOptionsMenu();
    }


    /**
     * Records the installed version as 24 and bumps the rating, app-open and home-screen counters;
     * onStart reads the rating counter. It also prunes stale content, and with an account selected
     * it refreshes that profile and calls promptLogin.
     */
    protected void initServices() {
        PreferenceStore.putInt("key_latest_installed_version", 24);

        AppUtils.incrementRatingThresholdCount();
        AppUtils.incrementAppOpenCount();
        AppUtils.incrementHomeScreenCount();

        ContentStore.deleteStaleEntries();

        if (!AccountStore.noneSelected()) {
            loadUserInfo();
            promptLogin();
        }
    }




    /**
     * Profile, subscriptions, messages and saved posts need an account and post LoginRequiredEvent
     * when there is none. Most launches are delayed 200 ms, but gold opens immediately. The drawer
     * is closed for every item, and true marks the item as handled.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_login) {
            startActivityDelayed(LoginActivity.class);
        } else if (item.getItemId() == R.id.menu_theme) {
            // A new theme sheet is created only when none is showing, so repeated taps do not
            // stack sheets.
            if (bottomSheet == null || !bottomSheet.isAdded()) {
                bottomSheet = new ThemeSheet();
                bottomSheet.show(getSupportFragmentManager(), "ThemeSheet");
            }
        } else if (item.getItemId() == R.id.menu_profile) {
            // The account is checked with findSelected and captured in a final local so the
            // delayed runnable opens the same account.
            final AccountInfo accountInfo = AccountStore.findSelected();
            if (accountInfo == null) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(HomeActivity.this, UserActivity.class);
                        intent.putExtra("username", accountInfo.getUsername());
                        intent.putExtra("title", accountInfo.getTitle());
                        startActivity(intent);
                    }
                }, 200);
            }
        } else if (item.getItemId() == R.id.menu_my_subscriptions) {
            final AccountInfo accountInfo = AccountStore.findSelected();
            if (accountInfo == null) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent(HomeActivity.this, UserActivity.class);
                        intent.putExtra("username", accountInfo.getUsername());
                        intent.putExtra("title", accountInfo.getTitle());
                        // Identical to the profile launch apart from the joined_subreddits extra.
                        intent.putExtra("joined_subreddits", true);
                        startActivity(intent);
                    }
                }, 200);
            }

        } else if (item.getItemId() == R.id.menu_messages) {
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                startActivityDelayed(MessagesActivity.class);
            }
        } else if (item.getItemId() == R.id.menu_savedposts) {
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                startActivityDelayed(SavedItemActivity.class);
            }
        } else if (item.getItemId() == R.id.menu_manage_subreddits) {
            startActivityDelayed(ManageSubredditActivity.class);
        } else if (item.getItemId() == R.id.menu_subreddit) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(HomeActivity.this, SubredditActivity.class);
                    intent.putExtra("subreddit", remoteConfig.getString("atom_subreddit"));
                    startActivity(intent);
                }
            }, 200);
        } else if (item.getItemId() == R.id.menu_settings) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(HomeActivity.this, SettingsActivity.class);
                    // Settings receives the current tab title, which restartActivity passes along
                    // again if settings change.
                    intent.putExtra("current_fragment_title", currentFragmentTitle);
                    startActivity(intent);
                }
            }, 200);

        } else if (item.getItemId() == R.id.menu_feedback) {
            EventBus.getDefault().post(new FeedbackRequestEvent());
        } else if (item.getItemId() == R.id.menu_action) {
            EventBus.getDefault().post(new FeedbackEvent());
        } else if (item.getItemId() == R.id.menu_contact) {
            EventBus.getDefault().post(new OpenSupportEvent());
        } else if (item.getItemId() == R.id.menu_gold) {
            startActivity(new Intent(HomeActivity.this, BuyPremiumActivity.class));
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }


    @Override
    public void onError(final String requestTag, int errorCode, String errorMessage) {
        super.onError(requestTag, errorCode, errorMessage);

    }

    @Override
    public void onBackPressed() {
        // When the drawer is open, back only closes it; otherwise handleExit decides what happens.
        if (binding.drawerLayout.isDrawerOpen(Gravity.LEFT)) {
            binding.drawerLayout.closeDrawer(Gravity.LEFT);
            return;
        }

        handleExit();
    }

    @Override
    public void onClick(final View v) {
        // Creating a post needs an account. The Home and Popular tabs pass an empty subreddit to
        // the post-type sheet, so "Home" becomes "" while "pics" stays "pics".
        if (v.getId() == R.id.fab_create_post) {
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                String subredditName = currentFragmentTitle;
                if (AppUtils.isValidString(subredditName) && isHomeOrPopular(subredditName)) {
                    subredditName = "";
                }
                showSelectPostTypeSheet(subredditName);
            }
        }
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityHomeBinding.inflate(getLayoutInflater());

        setContentView(binding.getRoot());
        setupToolbar(getString(R.string.app_name), false);

        // One-time migration: every stored account gets a client id produced by xorChars from the
        // saved key_client_id, or from the remote-config value when none is saved. The flag then
        // stops it running again.
        if (!PreferenceStore.getBoolean("key_client_id_migrated", false)) {
            for (AccountInfo accountInfo : (List<AccountInfo>) AccountStore.getAll()) {
                accountInfo.setRedditClientId(AppUtils.xorChars(PreferenceStore.getString("key_client_id", remoteConfig.getString("reddit_client_id_encrypted"))));
                accountInfo.update();
            }
            PreferenceStore.putBoolean("key_client_id_migrated", true);
        }

        // Migrate legacy night mode setting to new theme option
        if (!PreferenceStore.getBoolean("key_theme_migrated", false)) {
            // The theme is set and the migration flag written only when the old night flag is
            // true; otherwise the flag stays unset and the check runs again on the next launch.
            if (PreferenceStore.getBoolean("key_theme_night", false)) {
                PreferenceStore.putInt("key_theme", 3);
                PreferenceStore.putBoolean("key_theme_migrated", true);
            }
        }


        // Set by restartActivity and other callers so the previously viewed tab can be restored.
        currentFragmentTitle = getIntent().getStringExtra("current_fragment_title");

        try {
            Uri deepLink = getIntent().getData();
            boolean isFromNotification = getIntent().getBooleanExtra("is_from_notification", false);

            // A link is logged and passed to handleLinkEvent. Without a link, deepLink.toString()
            // below throws, the outer catch swallows it, and no open event is logged.
            if (deepLink != null) {
                try {
                    CrashLogger.recordLog("HomeActivity", "Opening app from link: " + deepLink.toString());
                } catch (Exception ignored) {
                }

                handleLinkEvent(new OpenUrlEvent2(deepLink.toString(), true));
            }

            Bundle bundle = new Bundle();
            if (isFromNotification) {
                bundle.putString("atom_notification_url", deepLink.toString());
                logEvent("atom_notification_open", bundle);
            } else {
                bundle.putString("atom_reddit_url", deepLink.toString());
                logEvent("atom_url_open", bundle);
            }
        } catch (Exception ignored) {
        }


        setViewMode(21);

        findViews();

        // Order matters: the default subreddits must be stored before setupViewPager reads the
        // list, and the drawer views must be cached before updateNavigationHeader uses them.
        initDefaultSubreddits();

        initNavigationDrawer();
        updateNavigationHeader();

        setupViewPager();

        setupAds();

        initServices();

        AppUtils.subscribeGlobalTopic();

        CrashLogger.logWarning("Track_start_time", "Lapplication oncreate:" + System.currentTimeMillis());

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_home, menu);
        // The open-subreddit action is hidden while the current tab is Home or Popular.
        if (isHomeOrPopular(currentFragmentTitle)) {
            menu.findItem(R.id.menu_open_subreddit).setVisible(false);
        } else {
            menu.findItem(R.id.menu_open_subreddit).setVisible(true);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    protected void onDestroy() {
        // Clears the process-wide RuntimeState session values, then deletes old posts according to
        // remote config.
        super.onDestroy();
        RuntimeState.setLoggedIn(false);
        RuntimeState.setLastCacheTime(0L);
        RuntimeState.setUserName(null);
        RuntimeState.setCurrentSubreddit(null);
        RuntimeState.setSessionId(null);
        RuntimeState.setSearchQuery(null);
        RuntimeState.setPendingRequests(null);
        RuntimeState.clearCurrentPost();
        RuntimeState.setCurrentMessages(null);
        RuntimeState.setCurrentSubredditInfo(null);

        ContentStore.deleteOldPosts(remoteConfig);

    }

    /**
     * Runs once ads are initialised. When remote config allows, notification permission is
     * requested with code 102 at most once, because the flag is stored straight away whatever the
     * answer. Ads are then loaded or the container emptied, and the header is refreshed so the
     * gold item matches.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final AdsInitializedEvent event) {

        if (remoteConfig.getBoolean("show_notifications_permission")) {
            if (PreferenceStore.getBoolean("key_is_notification_permission_requested", false) == false) {
                LApplication.checkAndRequestPermission(this, 102);
                PreferenceStore.putBoolean("key_is_notification_permission_requested", true);
            }
        }

        if (AppUtils.shouldShowAds(remoteConfig, this)) {
            setupAds();
        } else {
            try {
                binding.adContainer.removeAllViews();
            } catch (Exception ignored) {

            }
        }


        updateNavigationHeader();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final ActionEvent event) {
        super.onEvent(event);
        // A restart-requesting event restarts only if settings actually changed, since
        // restartActivity checks hasSettingsChanged.
        if (event.shouldRestart()) {
            restartActivity();
        }
        updateNavigationHeader();
    }

    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final ArchiveStateEvent event) {
        // Other screens drive the FAB through this event, showing or hiding it.
        if (event.isVisible()) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    /**
     * Jumps to the Popular tab. If there is none, position ends equal to the list size and
     * ViewPager clamps it to the last tab; for example, [Home, pics] gives 2, clamped to 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final LoadMoreEvent event) {
        try {
            int position = 0;
            for (Subreddit2 subreddit : subredditList) {
                if (subreddit.getSubredditName().equals("Popular")) {
                    break;
                }
                position++;
            }
            binding.viewPager.setCurrentItem(position);
        } catch (Exception ignored) {
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final PermissionResultEvent event) {
        super.onEvent(event);
        // Code 102 matches the request made in the AdsInitializedEvent handler. A denial turns off
        // trending notifications and shows the remote-config message if one is set, while a grant
        // turns them on.
        if (102 == event.getRequestCode()) {
            if (!event.isGranted()) {
                PreferenceStore.putBoolean("key_setting_trending_notification", false);
                if (AppUtils.isValidString(remoteConfig.getString("notifications_permission_deny_message"))) {
                    ToastUtils.showLongToast(remoteConfig.getString("notifications_permission_deny_message"));
                }
                if (!shouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS)) {//permanently denied
                    openAppSettings();
                }
            } else {
                PreferenceStore.putBoolean("key_setting_trending_notification", true);
            }
        }
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(final ConfigUpdateEvent event) {
        super.onEvent(event);
        // The header and ads are refreshed only when the config actually changed.
        if (!event.isUpdated()) {
            return;
        }
        updateNavigationHeader();
        setupAds();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_search) {
            startActivity(new Intent(HomeActivity.this, SearchActivity.class));
        } else if (item.getItemId() == R.id.menu_open_subreddit) {
            Intent intent = new Intent(this, SubredditActivity.class);
            // Opens the current tab's subreddit; the menu hides this action for Home and Popular.
            intent.putExtra("subreddit", currentFragmentTitle);
            startActivity(intent);
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        super.onStart();
        invalidateOptionsMenu();
        updateNavigationHeader();
        restartActivity();
        // Shows the rating prompt only when it was never given and the counter is a positive
        // multiple of the remote threshold. With a threshold of 5, it appears at counts 5, 10, 15
        // and so on; initServices bumps the counter once per creation of this screen.
        if (!PreferenceStore.getBoolean("key_is_rating_given", false) && PreferenceStore.getInt("key_rating_threshold_count", 0) > 0 && (PreferenceStore.getInt("key_rating_threshold_count", 0) % remoteConfig.getLong("rating_threshold_count") == 0)) {
            showRatingDialog();
        }
    }

    @Override
    public void onSuccess(ResponseJson response, final String requestName, final String requestTag) {
        super.onSuccess(response, requestName, requestTag);

        switch (requestName) {
            case "request_get_self_info":
                ResponseGetSelfInfo responseGetSelfInfo = (ResponseGetSelfInfo) response;
                // A suspended account is removed from the store and home is restarted; otherwise
                // the stored profile is refreshed and the header redrawn.
                if (responseGetSelfInfo.isSuspended()) {
                    ToastUtils.showShortToast(R.string.error_user_suspended);
                    AccountStore.delete(AccountStore.findSelected());
                    restartHome();
                } else {
                    AccountStore.refreshInfo(responseGetSelfInfo);
                    updateNavigationHeader();
                }
                break;
        }
    }

    /**
     * FragmentPagerAdapter calls getItem only for positions whose fragment has not been created
     * yet and reuses existing ones.
     */
    private class SubredditPagerAdapter extends FragmentPagerAdapter {

        public SubredditPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return subredditList.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return subredditList.get(position).getSubredditName();
        }

        @Override
        public Fragment getItem(int position) {
            String subreddit = subredditList.get(position).getSubredditName();
            // Only the built-in default entry named "Home" is flagged as the home feed, so a user
            // subreddit called "Home" is not.
            boolean isDefault = subredditList.get(position).getSubredditName().equals("Home") && subredditList.get(position).isDefault();
            return PostListFragment2.newSubredditInstance(subreddit, getSortType(subreddit), getSortTimeSpan(subreddit), isDefault, true);
        }




    }

}
