/*
 * Shows messages in two tabs, Inbox and Sent. Each tab is a PostListFragment2 created with code 8
 * or 10 respectively. Selecting a tab posts a SubredditChangedEvent with that tab's code. A page
 * change records selectedTab and rebuilds the menu, so "mark all read" appears only on the inbox
 * tab. The floating button opens NewMessageActivity. It is shown whenever pages scroll and shown
 * or hidden by ArchiveStateEvent. Mark all read shows progress and calls the API; success posts
 * ClearPostsEvent, and failure shows a toast that singles out rate limiting.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.SubredditChangedEvent;

import app.event.ArchiveStateEvent;

import app.event.ClearPostsEvent;

import app.ui.binding.MainBinding;

import app.reddit.api.ApiRequests;

import app.common.AppUtils;

import app.common.PostViewHelper;

import app.common.ToastUtils;

import app.store.RuntimeState;

import app.fragment.PostListFragment2;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.ResponseJson;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MessagesActivity extends BaseActivity implements View.OnClickListener {

    private MainBinding binding;
    /**
     * The array length sets the page count to 2, and each index is both the tab position and the
     * pager position.
     */
    private final String[] tabTitles = {"Inbox", "Sent"};
    /**
     * Starts at 0, so the first menu build treats the inbox as selected.
     */
    private int selectedTab;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = MainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupToolbar(getString(R.string.messages), true);
        findViews();
        // Cleared at creation, before the first onStart, so that onStart only recreates the screen
        // if the flag is set again later.
        RuntimeState.setLoggedIn(false);
        setupTabs();
        AppUtils.incrementCount("key_messages_screen_count");
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.messages_menu, menu);
        if (selectedTab == 0) {
            menu.findItem(R.id.action_mark_all_read).setVisible(true);
        } else {
            menu.findItem(R.id.action_mark_all_read).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setupTabs() {
        binding.fab.setOnClickListener(this);
        MessagesPagerAdapter adapter = new MessagesPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Any page scroll shows the button again, undoing a hide from an
                // ArchiveStateEvent.
                binding.fab.show();
            }

            @Override
            public void onPageSelected(int position) {
                selectedTab = position;
                // invalidateOptionsMenu makes onCreateOptionsMenu run again with the new
                // selectedTab.
                invalidateOptionsMenu();
            }
        });
        // The adapter is already set, so the tabs are built from its page titles.
        binding.tabLayout.setupWithViewPager(viewPager);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        PostViewHelper.applyCustomTypeface(binding.tabLayout, this);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 maps to 8 and any other position maps to 10, the same codes getItem
                // uses for each page.
                if (tab.getPosition() == 0) {
                    EventBus.getDefault().post(
                            new SubredditChangedEvent(
                                    8,
                                    ""
                    ));
                } else {
                    EventBus.getDefault().post(
                            new SubredditChangedEvent(
                                    10,
                                    ""
                    ));
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    @Override
    protected void onStart() {
        // The flag is cleared before recreate(). Otherwise the new instance's onStart would
        // recreate it again.
        if (RuntimeState.isLoggedIn()) {
            // recreate the entire activity
            RuntimeState.setLoggedIn(false);
            recreate();
        }
        super.onStart();
    }

    @Override
    public void onSuccess(ResponseJson json, String from, String key) {
        super.onSuccess(json, from, key);

        switch (from) {

            case "request_mark_all_messages_read":
                dismissProgress();
                EventBus.getDefault().post(new ClearPostsEvent());
                break;

        }
    }

    @Override
    public void onError(String from, int code, String key) {
        super.onError(from, code, key);

        switch (from) {

            case "request_mark_all_messages_read":
                dismissProgress();
                // 429 is HTTP Too Many Requests, so it gets a rate-limit message. Every other code
                // gets the generic failure toast.
                if (429 == code) {
                    ToastUtils.showLongToast(R.string.error_rate_limit_exceeded);
                } else {
                    ToastUtils.showLongToast(R.string.error_cannot_process_request);
                }
                break;

        }
    }

    @Override
    public void onBackPressed() {
        showInterstitialIfReady("key_messages_screen_count");
        finish();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.fab_main) {
            startActivity(new Intent(this, NewMessageActivity.class));
        }
    }

    /**
     * MAIN_ORDERED delivers the event on the main thread, queued behind work already waiting
     * there, so touching the button view is allowed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN_ORDERED)
    public void onEvent(ArchiveStateEvent event) {
        if (event.isVisible()) {
            binding.fab.show();
        } else {
            binding.fab.hide();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_mark_all_read) {
            markAllRead();
        }
        return super.onOptionsItemSelected(item);
    }

    private void markAllRead() {
        // The progress indicator cannot be cancelled (false) and stays until onSuccess or onError
        // dismisses it.
        showProgressById(R.string.progress_mark_all_read, false);
        ApiRequests.markAllMessagesRead(this);
    }

    private void loadAds() {
        loadBannerAd(
                binding.adContainer,
                buildAdRequest(
                        remoteConfig.getString("ad_id_banner_messages"),
                        remoteConfig.getString("ad_type_banner_messages_2"))
        );
        showInterstitialIfDue(
                remoteConfig.getString("ad_id_interstitial_messages_2"),
                "key_messages_screen_count"
        );
    }

    private class MessagesPagerAdapter extends FragmentPagerAdapter {

        public MessagesPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return tabTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            // Position 1 is the Sent page with code 8 replaced by 10. The default covers position
            // 0 and any other value, giving the Inbox page with code 8.
            switch (position) {
                case 1:
                    return PostListFragment2.newMessagesInstance(
                            10,
                            ""
                    );

                default:
                    return PostListFragment2.newMessagesInstance(
                            8,
                            ""
                    );
            }
        }
    }
}
