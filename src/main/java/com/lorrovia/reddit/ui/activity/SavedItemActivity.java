/*
 * Shows the selected account's saved items as two swipeable tabs, posts and comments. Each tab is
 * a `PostListFragment2` for that username with the stored sort and time span, told apart by the
 * codes 14 and 15. The current page index, kept in `currentTab`, decides whether the menu offers
 * search. Selecting a tab also posts a `SubredditChangedEvent` carrying that tab's code.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.SubredditChangedEvent;

import app.store.AccountStore;

import app.ui.binding.TabbedPagerBinding;

import app.common.AppUtils;
import app.common.PostViewHelper;

import app.fragment.PostListFragment2;

import android.os.Bundle;
import android.view.Menu;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;

public class SavedItemActivity extends BaseActivity {

    /**
     * Page index kept by the page change listener, where 0 is the posts tab; `onCreateOptionsMenu`
     * reads it.
     */
    private int currentTab;

    private TabbedPagerBinding binding;
    /**
     * Its length sets the page count and its entries the tab titles; the order must match the
     * positions in `getItem`.
     */
    final String[] tabTitles = new String[]{"Posts", "Comments"};

    private void loadAds() {
        loadBannerAd(binding.container, buildAdRequest(remoteConfig.getString("ad_id_banner_saved"), remoteConfig.getString("ad_type_banner_saved_2")));
        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_saved_2"), "key_saved_screen_count");
    }

    @Override
    public void onBackPressed() {
        showInterstitialIfReady("key_saved_screen_count");
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = TabbedPagerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupToolbar(getString(R.string.title_activity_saved), true);

        findViews();
        // Read before `setupViewPager` because the adapter's `getItem` builds both lists from this
        // username.
        username = AccountStore.findSelected().getUsername();
        setupViewPager();

        AppUtils.incrementCount("key_saved_screen_count");
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_saved, menu);
        // Search is offered only on the posts tab; other pages hide it.
        if (currentTab == 0) {
            menu.findItem(R.id.item_saved_search).setVisible(true);
        } else {
            menu.findItem(R.id.item_saved_search).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    private void setupViewPager() {
        SavedItemPagerAdapter adapter = new SavedItemPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(adapter);
        // Each page change records the index and rebuilds the menu so the search item follows the
        // tab.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                currentTab = position;
                invalidateOptionsMenu();
            }
        });

        binding.tabLayout.setupWithViewPager(viewPager);
        binding.tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);
        PostViewHelper.applyCustomTypeface(binding.tabLayout, this);
        binding.tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Position 0 sends code 14 and any other position sends 15, the same codes
                // `getItem` gives each tab's fragment.
                if (tab.getPosition() == 0) {
                    EventBus.getDefault().post(new SubredditChangedEvent(14, ""));
                } else {
                    EventBus.getDefault().post(new SubredditChangedEvent(15, ""));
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


    /**
     * Builds each tab's fragment on demand, so the sort and time span are read when a fragment is
     * created, not when a tab is shown.
     */
    private class SavedItemPagerAdapter extends FragmentPagerAdapter {

        public SavedItemPagerAdapter(FragmentManager fm) {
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
            Fragment fragment;
            if (position == 0) {
                // Position 0 gets the saved-posts list (code 14); any other position gets the
                // comments list (code 15).
                fragment = PostListFragment2.newUserInstance(username, getSortType(""), getSortTimeSpan(""), 14);
            } else {
                fragment = PostListFragment2.newUserInstance(username, getSortType(""), getSortTimeSpan(""), 15);
            }
            return fragment;
        }
    }

}
