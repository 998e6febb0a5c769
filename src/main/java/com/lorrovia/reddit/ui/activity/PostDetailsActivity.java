/*
 * Shows one post's detail screen: an app bar, a `PostDetailsFragment` that loads the post from
 * `postUrl` with the stored sort, a compose button and a menu of post actions. The post comes from
 * `RuntimeState`'s cached current post, or later from a `PostLoadedEvent` when the screen was
 * opened by a "url" extra. The `post` and `postUrl` fields are shared by `onCreate`, menu
 * building, the click handler and the EventBus handlers. Most menu actions post an EventBus event
 * carrying the post's name or URLs. A changed setting or a fresh login relaunches the screen with
 * the same URL.
 */
package com.lorrovia.reddit.ui.activity;

import app.event.ActionEvent;
import app.event.ArchiveStateEvent;
import app.event.ContentFlagEvent;
import app.event.CopyTextEvent;
import app.event.CrosspostEvent;
import app.event.DeletePostEvent;
import app.event.LoginRequiredEvent;
import app.event.NsfwEvent;
import app.event.OpenImageEvent;
import app.event.OpenLinkEvent;
import app.event.PostLoadedEvent;
import app.event.ReportEvent;
import app.event.SortChangedEvent;
import app.event.SpoilerEvent;

import app.model.CommentUpdate;

import app.store.AccountStore;
import app.store.ContentStore;
import app.store.RuntimeState;

import app.ui.binding.AppBarBinding;

import app.common.AppUtils;

import app.fragment.PostDetailsFragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostDetailsActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Null until the cached post or a `PostLoadedEvent` supplies it, so menu building and the fab
     * handler both depend on it being set.
     */
    private RedditPost post;
    /**
     * Set only by a `SortChangedEvent`; it is the sole thing that makes the sort item visible in
     * the menu.
     */
    private boolean sortChanged;

    /**
     * Taken from the "url" extra or the cached post, with any query string cut off in `onCreate`;
     * the relaunches in `restartActivity` and `onStart` pass it on as the new "url" extra.
     */
    private String postUrl;
    private AppBarBinding binding;

    /**
     * Relaunches only when `hasSettingsChanged` says so. It clears the cached post so the new
     * instance loads by URL, and it finishes this one so only the new instance stays on the stack.
     */
    private void restartActivity() {
        if (hasSettingsChanged()) {
            RuntimeState.clearCurrentPost();
            Intent intent = new Intent(this, PostDetailsActivity.class);
            intent.putExtra("url", postUrl);
            startActivity(intent);
            finish();
        }
    }

    /**
     * The interstitial check uses the same counter key that `onCreate` increments just before
     * calling this, so the current visit is already counted.
     */
    private void loadAds() {
        loadBannerAd(binding.bottomContainer, buildAdRequest(remoteConfig.getString("ad_id_banner_view_post"), remoteConfig.getString("ad_type_banner_view_post_2")));
        showInterstitialIfDue(remoteConfig.getString("ad_id_interstitial_view_post_2"), "key_view_post_screen_count");
    }

    @Override
    public void onBackPressed() {
        // Leaving by back gives the interstitial a chance to show, keyed by the same screen
        // counter, before the screen closes.
        showInterstitialIfReady("key_view_post_screen_count");
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.fab) {
            // With no selected account, a login prompt event is posted instead of opening the
            // composer; otherwise the post's name becomes the new comment's parent id.
            if (AccountStore.noneSelected()) {
                EventBus.getDefault().post(new LoginRequiredEvent());
            } else {
                Intent intent = new Intent(this, NewCommentActivity.class);
                intent.putExtra("parent_id", post.getName());
                startActivity(intent);
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = AppBarBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        postUrl = getIntent().getStringExtra("url");
        // The subreddit extra only sets the first title; a known post later overwrites it.
        String subreddit = getIntent().getStringExtra("subreddit");
        if (AppUtils.isValidString(subreddit)) {
            setupToolbar("r/" + subreddit, true);
        } else {
            setupToolbar(getString(R.string.title_activity_post_details), true);
        }

        findViews();

        setViewMode(22);
        // An open by URL shows that URL, so a post cached by an earlier list tap is dropped.
        if (AppUtils.isValidString(postUrl)) {
            RuntimeState.clearCurrentPost();
        }
        post = RuntimeState.getCurrentPost("PostDetailsActivity_onCreate");
        // When no post is cached, `post.getId()` throws and the catch swallows it. Recording the
        // visit and queuing the `CommentUpdate` for this post are then both skipped.
        try {
            ContentStore.saveVisit(post.getId());
            CommentUpdate commentUpdate = new CommentUpdate();
            commentUpdate.setPost(post);
            RuntimeState.addPendingRequest(commentUpdate);
        } catch (Exception e) { }


        // With neither a URL nor a cached post there is nothing to load, so the screen closes
        // before any fragment is added.
        if (!AppUtils.isValidString(postUrl)&& post==null) {
            finish();
            return;
        }

        if (post != null) {
            // Without a url extra, the cached post gives the URL.
            postUrl = post.getPostUrl();
            // The post's suggested sort is applied only when no sort type is stored yet, so a sort
            // the user already chose wins.
            if (AppUtils.isValidString(post.getSuggestedSort()) && !AppUtils.isValidString(getSortType(""))) {
                setSortType(post.getSuggestedSort());
            }
            setupToolbar("r/" +
                    RuntimeState.getCurrentPost("PostDetailsActivity_initToolar").getSubreddit(), true);
        }

        // Cuts the query string so the fragment gets a bare post URL, e.g.
        // ".../comments/abc/title/?context=3" becomes ".../comments/abc/title/". With no "?"
        // `indexOf` gives -1, and the URL is kept as is.
        int pos = postUrl.indexOf("?");
        if (pos > 1) {
            postUrl = postUrl.substring(0, pos);
        }

        binding.fab.setOnClickListener(this);
        // `replace` rather than `add`, so the frame container holds a single details fragment.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.frame_container, PostDetailsFragment.newInstance(postUrl, getSortType("")))
                .commit();

        // Incremented before `loadAds` so the interstitial due check sees this visit.
        AppUtils.incrementCount("key_view_post_screen_count");
        loadAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_post_details, menu);
        if (sortChanged) {
            menu.findItem(R.id.item_topbar_sort).setVisible(true);
        } else {
            menu.findItem(R.id.item_topbar_sort).setVisible(false);
        }

        // Owners of the post get flair (post type 11 only), delete and spoiler/NSFW toggles but no
        // report; everyone else gets only report among these.
        if (post != null) {
            menu.findItem(R.id.item_topbar_profile).setVisible(true);
            menu.findItem(R.id.item_topbar_visit_subreddit).setVisible(true);

            menu.findItem(R.id.item_post_menu_copy_text).setVisible(11 == post.getPostType()
                    && AppUtils.isValidString(post.getSelfText()));
            menu.findItem(R.id.item_post_menu_open_in_browser).setVisible(true);
            menu.findItem(R.id.item_post_menu_view_image).setVisible(true);
            menu.findItem(R.id.item_post_menu_crosspost).setVisible(true);

            if (post.isSelfSubmitter()) {
                menu.findItem(R.id.item_post_menu_apply_content_flair).setVisible(11 == post.getPostType());
                menu.findItem(R.id.item_post_menu_delete).setVisible(true);
                menu.findItem(R.id.item_post_menu_report).setVisible(false);

                menu.findItem(R.id.item_post_menu_mark_spoiler).setVisible(true);
                menu.findItem(R.id.item_post_menu_mark_nsfw).setVisible(true);

                // The title shows the opposite of the current state: a post already marked spoiler
                // offers the "show spoiler" text, otherwise "mark spoiler". The NSFW item below
                // works the same way.
                if (post.isSpoiler()) {
                    menu.findItem(R.id.item_post_menu_mark_spoiler).setTitle(R.string.menu_post_show_spoiler);
                } else {
                    menu.findItem(R.id.item_post_menu_mark_spoiler).setTitle(R.string.menu_post_mark_spoiler);
                }

                if (post.isNsfw()) {
                    menu.findItem(R.id.item_post_menu_mark_nsfw).setTitle(R.string.menu_post_show_nsfw);
                } else {
                    menu.findItem(R.id.item_post_menu_mark_nsfw).setTitle(R.string.menu_post_mark_nsfw);
                }
            } else {
                menu.findItem(R.id.item_post_menu_mark_spoiler).setVisible(false);
                menu.findItem(R.id.item_post_menu_mark_nsfw).setVisible(false);
                menu.findItem(R.id.item_post_menu_apply_content_flair).setVisible(false);
                menu.findItem(R.id.item_post_menu_delete).setVisible(false);
                menu.findItem(R.id.item_post_menu_report).setVisible(true);
            }

            // Exactly one of hide and unhide is visible, chosen by the post's hidden flag.
            if (post.isHidden()) {
                menu.findItem(R.id.item_post_menu_unhide).setVisible(true);
                menu.findItem(R.id.item_post_menu_hide).setVisible(false);
            } else {
                menu.findItem(R.id.item_post_menu_unhide).setVisible(false);
                menu.findItem(R.id.item_post_menu_hide).setVisible(true);
            }
        } else {
            menu.findItem(R.id.item_topbar_sort).setVisible(false);
            menu.findItem(R.id.item_topbar_visit_subreddit).setVisible(false);
            menu.findItem(R.id.item_topbar_profile).setVisible(false);

            menu.findItem(R.id.item_post_menu_apply_content_flair).setVisible(false);
            menu.findItem(R.id.item_post_menu_unhide).setVisible(false);
            menu.findItem(R.id.item_post_menu_hide).setVisible(false);
            menu.findItem(R.id.item_post_menu_copy_text).setVisible(false);
            menu.findItem(R.id.item_post_menu_open_in_browser).setVisible(false);
            menu.findItem(R.id.item_post_menu_view_image).setVisible(false);
            menu.findItem(R.id.item_post_menu_mark_spoiler).setVisible(false);
            menu.findItem(R.id.item_post_menu_mark_nsfw).setVisible(false);
            menu.findItem(R.id.item_post_menu_delete).setVisible(false);
            menu.findItem(R.id.item_post_menu_report).setVisible(false);
            menu.findItem(R.id.item_post_menu_crosspost).setVisible(false);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN_ORDERED)
    public void onEvent(ActionEvent event) {
        if (event.isChanged()) {
            restartActivity();
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN_ORDERED)
    public void onEvent(SortChangedEvent event) {
        sortChanged = true;
        setSortType(event.getSort());
        invalidateOptionsMenu();
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN_ORDERED)
    public void onEvent(ArchiveStateEvent event) {
        // On a visible state the fab shows only for a non-archived post. With no post yet, the
        // null access is swallowed and the fab stays as it was. A hidden state always hides it.
        if (event.isVisible()) {
            try {
                if (!post.isArchived()) {
                    binding.fab.show();
                }
            } catch (Exception e) {}
        } else {
            binding.fab.hide();
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN_ORDERED)
    public void onEvent(PostLoadedEvent event) {
        // Replaces any cached post with the loaded one, retitles with its subreddit and rebuilds
        // the menu. Archived posts lose the fab entirely (GONE), since they cannot take comments
        // here.
        post = event.getPost();
        setupToolbar("r/" + post.getSubreddit(), true);
        invalidateOptionsMenu();

        if (post.isArchived()) {
            binding.fab.setVisibility(View.GONE);
        } else {
            binding.fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_topbar_search) {
            startActivity(new Intent(this, SearchActivity.class));
        } else if (item.getItemId() == R.id.item_topbar_profile) {
            Intent viewUserIntent = new Intent(this, UserActivity.class);
            viewUserIntent.putExtra("username", post.getAuthor());
            startActivity(viewUserIntent);
        } else if (item.getItemId() == R.id.item_topbar_visit_subreddit) {
            Intent viewSubIntent = new Intent(this, SubredditActivity.class);
            viewSubIntent.putExtra("subreddit", post.getSubreddit());
            startActivity(viewSubIntent);
        } else if (item.getItemId() == R.id.item_post_menu_copy_text) {
            // Falls back to the title when there is no self text, although the menu shows this
            // item only when self text is present.
            if (AppUtils.isValidString(post.getSelfText())) {
                EventBus.getDefault().post(new CopyTextEvent(post.getSelfText()));
            } else {
                EventBus.getDefault().post(new CopyTextEvent(post.getTitle()));
            }
        } else if (item.getItemId() == R.id.item_post_menu_open_in_browser) {
            EventBus.getDefault().post(new OpenLinkEvent(post.getContentUrl(), post.getPostUrl(), post.getId()));
        } else if (item.getItemId() == R.id.item_post_menu_view_image) {
            EventBus.getDefault().post(new OpenImageEvent(post.getContentUrl(), post.getPostUrl(), post.getId()));
        } else if (item.getItemId() == R.id.item_post_menu_hide) {
            // Hide and unhide only store the post's name in `RuntimeState` (through `setSessionId`
            // and `setSearchQuery`) and close the screen; they post no event here.
            RuntimeState.setSessionId(post.getName());
            finish();
        } else if (item.getItemId() == R.id.item_post_menu_unhide) {
            RuntimeState.setSearchQuery(post.getName());
            finish();
        } else if (item.getItemId() == R.id.item_post_menu_mark_spoiler) {
            EventBus.getDefault().post(new SpoilerEvent(post.getName()));
        } else if (item.getItemId() == R.id.item_post_menu_mark_nsfw) {
            EventBus.getDefault().post(new NsfwEvent(post.getName()));
        } else if (item.getItemId() == R.id.item_post_menu_apply_content_flair) {
            EventBus.getDefault().post(new ContentFlagEvent(post.getName()));
        } else if (item.getItemId() == R.id.item_post_menu_crosspost) {
            EventBus.getDefault().post(new CrosspostEvent(post.getContentUrl(), post.getPostUrl(), post.getId()));
        } else if (item.getItemId() == R.id.item_post_menu_delete) {
            EventBus.getDefault().post(new DeletePostEvent(post.getName()));
        } else if (item.getItemId() == R.id.item_post_menu_report) {
            EventBus.getDefault().post(new ReportEvent(post.getName()));
        }
        // Every branch still reaches `super`, so items not matched here keep the base behaviour.
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStart() {
        // After a login the flag is cleared first, then the screen is relaunched with the same
        // URL; clearing it keeps the new instance's `onStart` from relaunching again.
        if (RuntimeState.isLoggedIn()) {
            RuntimeState.setLoggedIn(false);
            Intent intent = new Intent(this, PostDetailsActivity.class);
            intent.putExtra("url", postUrl);
            startActivity(intent);
            finish();
        }
        super.onStart();
    }
}
