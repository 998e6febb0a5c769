/*
 * Adapts one mixed list of posts, comments, inbox messages, saved entries, a filter header row and
 * native ad rows to a RecyclerView. Data arrives through the overridden load callbacks, which wrap
 * each result in a PostItem, append it to the shared items list, splice ad rows in through
 * insertAds and send range notifications. getItemViewType packs a kind in the hundreds (100 post,
 * 200 comment, 300 message, 400 saved entry, 500 header, 600 ad) plus a sub-kind into one int, and
 * onCreateViewHolder and onBindViewHolder split it again to pick a layout and a holder. Holders
 * read their row back from items by adapter position and route taps to activities or to the
 * Listener. Binding the second-to-last row asks the Listener for the next page.
 */
package app.feed;

import app.event.ReloadEvent;

import app.model.AdSettings;
import app.model.CommentUpdate;
import app.model.PostItem;
import app.model.ViewSettings;

import app.common.AppUtils;
import app.common.CrashLogger;
import app.common.PostViewHelper;
import app.data.ListItem;
import app.feed2.PostCardHolder;
import app.feed2.PostViewHolder;
import app.reddit.api.RemoteConfigManager;
import app.store.ContentStore;
import app.store.PreferenceStore;
import app.store.RuntimeState;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditComment;
import com.lorrovia.reddit.network.response.RedditPost;
import com.lorrovia.reddit.network.response.messages.ChildrenItem;
import com.lorrovia.reddit.network.response.messages.Data;
import com.lorrovia.reddit.ui.activity.MessageDetailsActivity;
import com.lorrovia.reddit.ui.activity.PostDetailsActivity;
import com.lorrovia.reddit.ui.activity.SubredditActivity;
import com.lorrovia.reddit.ui.activity.UserActivity;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.ads.nativetemplates.NativeTemplateStyle;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;

import java.util.ArrayList;
import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Every member reads and changes rows by index in the one items list, so each structural change to
 * items must be paired with the matching notify call; otherwise holder positions point at the
 * wrong rows.
 */
public class ActionCallback extends BaseListAdapter {

    private final Listener listener;
    private final LayoutInflater inflater;
    private final Context context;
    private final Activity activity;
    /**
     * Read once in the constructor and passed to PostViewHelper on every post bind.
     */
    private ViewSettings displaySettings;
    /**
     * Set through setListType; MessageHolder hands it to PostCardHolder, and the value 10 changes
     * where an author tap leads.
     */
    private int layoutMode;
    /**
     * Cached copy of the stored "key_view_type" preference; 100 selects the single expandable post
     * layout and 52-high ad rows, any other value the per-sub-kind post layouts. canLoadMore keeps
     * it in sync with the preference.
     */
    private int viewType;
    /**
     * Raw list of PostItem rows of every kind, including inserted ad rows, so list indices and
     * adapter positions are the same.
     */
    private ArrayList items;
    /**
     * Position of the row whose footer is shown in view type 100, or -1 for none;
     * lastExpandedPosition remembers the last bound expanded row so it can be rebound and
     * collapsed.
     */
    private int expandedPosition = -1, lastExpandedPosition = -1;
    /**
     * Shared by all PostHolders, so the one-second click guard spans the whole list rather than a
     * single row.
     */
    private long lastClickTime;
    /**
     * Resolved from the theme in onSortChanged and read when a MessageHolder is built, so message
     * rows created before the first onSortChanged call get the default 0.
     */
    private int upvoteColor, downvoteColor;
    private AdSettings adSettings;
    private int adFrequency;
    /**
     * Index of the most recently inserted ad row, or -1 before the first ad; insertAds resumes
     * scanning after it, and onReset puts it back to -1.
     */
    private int lastAdPosition = -1;
    private final RemoteConfigManager adConfig;
    /**
     * Keyed by object identity, so two PostItems that compare equal still keep separate ads, and a
     * row only reuses the ad loaded for that exact object.
     */
    private final Map<PostItem, NativeAd> loadedAds = new IdentityHashMap<>();

    public ActionCallback(Context context, Activity activity, Listener listener, String query) {
        this.context = context;
        this.activity = activity;
        this.inflater = LayoutInflater.from(context);
        this.listener = listener;
        this.items = new ArrayList(64);
        // Missing preference falls back to 101, the non-expandable layout set.
        this.viewType = PreferenceStore.getInt("key_view_type", 101);
        this.query = query;
        displaySettings = AppUtils.getContentSettings();
        adConfig = new RemoteConfigManager();
    }

    /**
     * Splices ad rows into items and returns how many were added, so callers can widen their
     * insert notification; it returns 0 when ads are off, the open-count threshold is not reached
     * or no AdSettings has been supplied yet.
     */
    private int insertAds() {
        if (AppUtils.shouldShowAds(adConfig, activity)) {
            // ads only after the app has been opened often enough
            int appOpenCount = PreferenceStore.getInt("key_app_open_count", 0);
            // The threshold comes from the remote config; for example an open count of 2 against a
            // minimum of 5 returns 0 without touching the list.
            long minimumCount = adConfig.getLong("min_count_for_showing_ads");
            if (appOpenCount < minimumCount) return 0;
            int adsInserted = 0;

            if (adSettings == null) return 0;
            // Size is captured before any insert, so the loop walks the original rows and added
            // ads do not extend it.
            int listSize = items.size();
            try {
                // Each insert pushes later rows down by one, so the target index is the loop index
                // plus the ads already added in this call.
                for (int i = lastAdPosition + 1; i < listSize; i++) {
                    int offset = adsInserted;
                    int position = i + offset;
                    // With no ad placed yet only the start position qualifies; e.g. start 3,
                    // interval 5, ten rows: i = 3 gives position 3, an ad goes there and
                    // lastAdPosition becomes 3.
                    if (-1 == lastAdPosition) {
                        // ad insertion for the first time
                        if (position == adSettings.getStartPosition()) {
                            if (100 == viewType)
                                adSettings.setHeight(52);
                            items.add(position, new PostItem(adSettings));
                            lastAdPosition = position;
                            adsInserted++;
                        }
                    } else {
                        // Later ads go where the distance from the start position is a multiple of
                        // the interval; continuing the example, i = 7 gives position 8, (8 - 3) %
                        // 5 is 0, so the second ad lands at 8.
                        if (((position - adSettings.getStartPosition()) % adSettings.getInterval() == 0)
                                && (lastAdPosition >= adSettings.getStartPosition())) {
                            if (100 == viewType)
                                adSettings.setHeight(52);
                            items.add(position, new PostItem(adSettings));
                            lastAdPosition = position;
                            adsInserted++;
                        }
                    }
                }
            } catch (Exception e) {
                // A failed insert is logged and the count so far is still returned, keeping the
                // caller's notify range in line with what was actually added.
                CrashLogger.recordError(e);
            }
            return adsInserted;
        }
        return 0;
    }

    /**
     * Marks every ad row as not loaded so its next bind requests a fresh ad, and resets its height
     * to 52 in view type 100 or to the stored ad frequency otherwise; called when the view type
     * changes.
     */
    private void removeAds() {
        if (AppUtils.shouldShowAds(adConfig, activity)) {
            // These two reads return values that are not used; the ad reset below runs whether or
            // not ads are enabled.
            PreferenceStore.getInt("key_app_open_count", 0);
            adConfig.getLong("min_count_for_showing_ads");
        }

        try {
            ArrayList<PostItem> items = this.items;
            for (PostItem item : items) {
                if (item.getAdSettings() != null) {
                    item.getAdSettings().setLoaded(false);
                    if (100 == viewType)
                        item.getAdSettings().setHeight(52);
                    else item.getAdSettings().setHeight(adFrequency);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Callbacks through which rows hand taps, page requests and removals back to the screen that
     * owns the adapter.
     */
    public interface Listener {
        void onItemOpen(PostItem item);

        /**
         * The action code is passed through unchanged; this adapter sends 1, 5 and 16.
         */
        void onItemAction(PostItem item, int action);

        void onLoadMore();

        void onItemRemoved(PostItem item);
    }

    /**
     * Clears rows, cached ads and the ad cursor together so the next load starts ad placement from
     * the start position again.
     */
    @Override
    public void onReset() {
        items.clear();
        loadedAds.clear();
        lastAdPosition = -1;
        try {
            notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    /**
     * Linear search over message rows by name; returns null when nothing matches or when any row
     * throws while being read.
     */
    @Override
    public Data getMessage(String id) {
        try {
            for (PostItem item : (ArrayList<PostItem>) items) {
                if (300 == item.getType()) {
                    if (item.getMessage().getData().getName().equals(id))
                        return item.getMessage().getData();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    /**
     * Same lookup as getMessage but over post rows; null when absent.
     */
    @Override
    public RedditPost getPost(String id) {
        try {
            for (PostItem item : (ArrayList<PostItem>) items) {
                if (100 == item.getType()) {
                    if (item.getPost().getName().equals(id))
                        return item.getPost();
                }
            }
        } catch (Exception e) {
        }
        return null;
    }

    @Override
    public void setListType(int layoutMode) {
        this.layoutMode = layoutMode;
    }

    /**
     * A non-empty name marks only that message as no longer new and rebinds its one row; an empty
     * or invalid name clears the flag on every message and redraws the whole list.
     */
    @Override
    public void onQueryChanged(String query) {
        try {
            if (AppUtils.isValidString(query)) {
                for (int i = 0; i < items.size(); i++) {
                    if (300 == ((PostItem) items.get(i)).getType()) {
                        if (((PostItem) items.get(i))
                                .getMessage().getData().getName().equals(query)) {
                            ((PostItem) items.get(i)).getMessage().getData().setNew(false);
                            notifyItemChanged(i);
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < items.size(); i++) {
                    if (300 == ((PostItem) items.get(i)).getType()) {
                        ((PostItem) items.get(i)).getMessage().getData().setNew(false);
                    }

                }
                notifyDataSetChanged();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Sets the new flag back on the first message whose name matches and rebinds only that row.
     */
    @Override
    public void onSearchSubmitted(String query) {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (300 == ((PostItem) items.get(i)).getType()) {
                    if (((PostItem) items.get(i)).getMessage().getData().getName().equals(query)) {
                        ((PostItem) items.get(i)).getMessage().getData().setNew(true);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Swaps the fresh post into the first row with the same name so the row rebinds with its new
     * data; other rows are left alone.
     */
    @Override
    public void onPostLoaded(RedditPost post) {
        try {
            for (int i = 0; i < items.size(); i++) {
                PostItem item = (PostItem) items.get(i);
                if (100 == item.getType()) {
                    if (item.getPost().getName().equals(post.getName())) {
                        item.setPost(post);
                        notifyItemChanged(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * For each status update, scans the rows for the post with the same name, drops it when hidden
     * or removed, and copies vote, saved, spoiler and NSFW state onto it.
     */
    @Override
    public void onItemsLoaded(ArrayList statusList) {
        try {
            int hiddenPosts = 0;
            boolean entryRemoved = false;
            // apply each status update to the matching post in the list
            int changedAt = -1, matchedAt = -1;
            for (int j = 0; j < statusList.size(); j++) {
                CommentUpdate entry = (CommentUpdate) statusList.get(j);

                changedAt = -1;

                // The iterator is used so a matched row can be removed mid-scan without breaking
                // the traversal.
                Iterator<PostItem> iterator = items.iterator();
                while (iterator.hasNext()) {
                    changedAt++;
                    PostItem item = iterator.next();


                    if (100 == item.getType()) {
                        if (item.getPost().getName().equals(entry.getName())) {
                            hiddenPosts++;
                            matchedAt = changedAt;
                            if (entry.isHidden() || entry.isRemoved()) {
                                iterator.remove();
                                entryRemoved = true;
                            }
                            item.getPost().setMyVote(entry.getVote());
                            item.getPost().setSaved(entry.isSaved());
                            item.getPost().setSpoiler(entry.isSpoiler());
                            item.getPost().setNsfw(entry.isNsfw());
                            break;
                        }
                    }
                }
            }


            // A single match gets a targeted notification; e.g. one hidden update matching row 4
            // removes it and sends notifyItemRemoved(4). Two or more matches redraw everything,
            // and no match sends nothing.
            if (1 == hiddenPosts) {
                if (entryRemoved)
                    notifyItemRemoved(matchedAt);
                else
                    notifyItemChanged(matchedAt);
            } else if (1 < hiddenPosts)
                notifyDataSetChanged();

        } catch (Exception e) {
        }

    }

    /**
     * Drops a leading header row (type 500) before new content is loaded, so a header is not kept
     * from the previous query.
     */
    @Override
    public void onLoadStarted() {
        if (items.size() > 0)
            if (500 == ((PostItem) items.get(0)).getType()) {
                items.remove(0);
                notifyItemRemoved(0);
            }
    }

    /**
     * Removes the first message row whose name matches the given string, if any.
     */
    @Override
    public void onLoadFailed(String query) {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (300 == ((PostItem) items.get(i)).getType()) {
                    if (((PostItem) items.get(i)).getMessage().getData().getName().equals(query)) {
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Removes the first post row whose name matches the given string, if any.
     */
    @Override
    public void onSubredditSelected(String item) {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (100 == ((PostItem) items.get(i)).getType()) {
                    if (((PostItem) items.get(i)).getPost().getName().equals(item)) {
                        items.remove(i);
                        notifyItemRemoved(i);
                        break;
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Stores the paging token first, even when the page is empty, then appends one comment row per
     * result and notifies only the appended range.
     */
    @Override
    public void onResultsLoaded(ArrayList searchResults, String token) {
        query = token;
        if ((searchResults == null) || (searchResults.size() == 0)) return;

        int lastItem = items.size();
        for (RedditComment result : (ArrayList<RedditComment>) searchResults) {


            items.add(new PostItem(result));
        }
        notifyItemRangeInserted(lastItem, searchResults.size());
    }

    /**
     * Keeps at most one header at index 0: an existing header is replaced only when its filter
     * name differs ignoring case, and a list without one gets the new item inserted at the top.
     */
    @Override
    public void onFilterSelected(PostItem item) {
        if ((0 < items.size()) && (null != ((PostItem) items.get(0)).getFilter())) {
            try {
                if (!((PostItem) items.get(0)).getFilter().getName().toLowerCase().
                        equals(item.getFilter().getName().toLowerCase())) {
                    items.set(0, item);
                    notifyItemChanged(0);
                }
            } catch (Exception e) {
            }
        } else {
            items.add(0, item);
            notifyItemInserted(0);
        }
    }

    /**
     * Appends inbox messages. Ad settings and the two vote colors are refreshed before the empty
     * check, so even an empty page updates them.
     */
    @Override
    public void onSortChanged(List searchResults, AdSettings adSettings) {

        if (null != adSettings) {
            this.adSettings = adSettings;
            this.adFrequency = adSettings.getFrequency();
        }

        TypedValue typedValue = new TypedValue();
        // The theme lookup writes into typedValue, and its resourceId is then turned into a color;
        // the same TypedValue is reused for the second attribute.
        context.getTheme().resolveAttribute(2130969279, typedValue, true);
        upvoteColor = ContextCompat.getColor(context, typedValue.resourceId);

        context.getTheme().resolveAttribute(2130969280, typedValue, true);
        downvoteColor = ContextCompat.getColor(context, typedValue.resourceId);

        if ((searchResults == null) || (searchResults.size() == 0)) return;

        int lastItem = items.size();
        for (Object result : searchResults) {

            items.add(new PostItem((ChildrenItem) result));
        }

        try {
            // The insert notification covers the new messages plus any ad rows spliced in by
            // insertAds, which shift the tail of the list.
            int adsInserted = insertAds();
            int itemCount = searchResults.size() + adsInserted;
            notifyItemRangeInserted(lastItem, itemCount);
        } catch (Exception e) {

        }

    }

    /**
     * Appends posts, collapses any expanded row and stores the paging token before the empty
     * check.
     */
    @Override
    public void onFilteredResults(ArrayList searchResults, String token, AdSettings adSettings) {

        if (null != adSettings) {
            this.adSettings = adSettings;
            this.adFrequency = adSettings.getFrequency();
        }

        expandedPosition = -1;

        query = token;
        if ((searchResults == null) || (searchResults.size() == 0)) return;

        int lastItem = items.size();
        for (RedditPost post : (ArrayList<RedditPost>) searchResults)
            items.add(new PostItem(post));
        // Duplicates are removed before notifying, so the new-row count is taken from the list
        // size difference rather than from the result count.
        AppUtils.removeDuplicateItems(items);
        try {
            insertAds();
            int itemCount = items.size() - lastItem;
            notifyItemRangeInserted(lastItem, itemCount);
        } catch (Exception e) {
        }
    }

    /**
     * Appends saved-list entries as rows and notifies the appended range.
     */
    @Override
    public void onSubredditsLoaded(List searchResults) {
        if ((searchResults == null) || (searchResults.size() == 0)) return;

        int lastItem = items.size();
        for (Object o : searchResults) {
            ListItem result = (ListItem) o;
            items.add(new PostItem(result));
        }
        notifyItemRangeInserted(lastItem, searchResults.size());
    }

    /**
     * Returns true only when the stored view type preference differs from the cached one; it then
     * adopts the new value, resets ad rows and redraws everything so onCreateViewHolder builds
     * holders for the new layout.
     */
    @Override
    public boolean canLoadMore() {
        if (PreferenceStore.getInt("key_view_type", 101) != viewType) {
            viewType = PreferenceStore.getInt("key_view_type", 101);
            removeAds();
            notifyDataSetChanged();
            return true;
        }
        return false;
    }

    /**
     * Post row holder; the whole row, author, subreddit, preview, share, menu and cross-post views
     * all route to one click handler.
     */
    public class PostHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        public final PostViewHolder binder;
        public final LinearLayout footerView;

        PostHolder(View itemView) {
            super(itemView);
            this.binder = new PostViewHolder(itemView);
            // Not every post layout has a self-text view, hence the null check before capping it
            // at three lines.
            if (null != binder.selfTextView)
                this.binder.selfTextView.setMaxLines(3);
            this.footerView = itemView.findViewById(R.id.footer);
            this.binder.authorView.setOnClickListener(this);
            this.binder.subredditView.setOnClickListener(this);
            this.binder.previewContainer.setOnClickListener(this);
            this.binder.shareIcon.setOnClickListener(this);
            this.binder.menuIcon.setOnClickListener(this);
            this.binder.crossPostContainer.setOnClickListener(this);
            itemView.setOnClickListener(this);
            this.binder.previewContainer.setOnLongClickListener(this);
            itemView.setOnLongClickListener(this);

        }

        @Override
        public void onClick(View v) {

            // Ignores any click less than a second after the last accepted one; e.g. an accepted
            // click at 5000 ms blocks one at 5800 ms, while one at 6000 ms passes.
            long currentTime = System.currentTimeMillis();
            if (currentTime < (lastClickTime + 1000))
                return;
            lastClickTime = currentTime;

            // A stale or non-post position throws or yields no post and the click is dropped.
            RedditPost post = null;
            try {
                post = ((PostItem) items.get(getAdapterPosition())).getPost();
            } catch (Exception e) {
            }
            if (null == post) return;

            if (v.getId() == R.id.subreddit) {
                Intent intent = new Intent(context, SubredditActivity.class);
                intent.putExtra("subreddit", post.getSubreddit());
                context.startActivity(intent);
            } else if (v.getId() == R.id.author) {
                Intent intent = new Intent(context, UserActivity.class);
                intent.putExtra("username", post.getAuthor());
                context.startActivity(intent);
            } else if (v.getId() == R.id.commentsLink) {
                // Comment and score taps are passed to the Listener as action codes 1 and 5 rather
                // than handled here.
                listener.onItemAction(((PostItem) items.get(getAdapterPosition())), 1);
            } else if (v.getId() == R.id.upvoteCount) {
                listener.onItemAction(((PostItem) items.get(getAdapterPosition())), 5);
            } else if ((v.getId() == R.id.overflowIcon) || (v.getId() == R.id.overflowIconOne))
                binder.onPostClick(v, post);
            else {
                // The post is parked in RuntimeState before the details screen starts, so that
                // screen reads it from there; the Listener is told afterwards.
                RuntimeState.setCurrentPost(post, "RedditItemsAdapter");
                Intent intent = new Intent(context, PostDetailsActivity.class);
                context.startActivity(intent);
                listener.onItemOpen((PostItem) items.get(getAdapterPosition()));
            }
        }

        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return false;

            // In view type 100 a long press toggles this row's footer; rebinding
            // lastExpandedPosition collapses the previously expanded row. Otherwise a long press
            // in view type 101 is sent as action 1.
            if (viewType == 100) {
                boolean expanded = (getAdapterPosition() == expandedPosition);
                expandedPosition = (expanded ? -1 : getAdapterPosition());
                notifyItemChanged(lastExpandedPosition);
                notifyItemChanged(getAdapterPosition());
            } else if (viewType == 101)
                listener.onItemAction((PostItem) items.get(getAdapterPosition()), 1);
            return true;
        }
    }

    /**
     * Comment search-result row; taps open the subreddit, the author's profile or the comment's
     * thread.
     */
    class CommentHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView subredditView, authorView, scoreView, titleView, bodyView;

        public CommentHolder(View itemView) {
            super(itemView);
            this.subredditView = itemView.findViewById(R.id.subreddit);
            this.authorView = itemView.findViewById(R.id.commentAuthor);
            this.scoreView = itemView.findViewById(R.id.scoreView);
            this.titleView = itemView.findViewById(R.id.titleView);
            this.bodyView = itemView.findViewById(R.id.bodyView);

            itemView.setOnClickListener(this);
            this.authorView.setOnClickListener(this);
            this.subredditView.setOnClickListener(this);

        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;

            if (v.getId() == R.id.subreddit) {
                Intent intent = new Intent(context, SubredditActivity.class);
                intent.putExtra("subreddit",
                        ((PostItem) items.get(getAdapterPosition())).getComment().getSubreddit());
                context.startActivity(intent);
            } else if (v.getId() == R.id.commentAuthor) {
                Intent intent = new Intent(context, UserActivity.class);
                intent.putExtra("username",
                        ((PostItem) items.get(getAdapterPosition())).getComment().getAuthor());
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, PostDetailsActivity.class);
                // The permalink is relative, so the site's address is prefixed to form a full URL
                // for the details screen.
                intent.putExtra("url", "https://www.reddit.com" +
                        ((PostItem) items.get(getAdapterPosition())).getComment().getPermalink());
                context.startActivity(intent);
            }
        }
    }

    /**
     * Inbox message row built around PostCardHolder, which receives the layout mode and vote
     * colors at creation time.
     */
    class MessageHolder extends RecyclerView.ViewHolder implements
            View.OnClickListener, View.OnLongClickListener {
        private PostCardHolder binder;

        public MessageHolder(View itemView) {
            super(itemView);
            this.binder = new PostCardHolder(itemView, layoutMode, upvoteColor, downvoteColor);
            itemView.setOnClickListener(this);
            this.binder.authorView.setOnClickListener(this);
            this.binder.subredditView.setOnClickListener(this);
            itemView.setOnLongClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            Data message = ((PostItem) items.get(getAdapterPosition())).getMessage().getData();

            if (v.getId() == R.id.subreddit) {
                Intent intent = new Intent(context, SubredditActivity.class);
                intent.putExtra("subreddit", message.getSubreddit());
                context.startActivity(intent);
            } else if (v.getId() == R.id.author) {
                // In layout mode 10 the author slot opens the message's subreddit when it has one,
                // otherwise the profile of the message destination.
                if (10 == layoutMode) {
                    if (AppUtils.isValidString(message.getSubreddit())) {
                        Intent intent = new Intent(context, SubredditActivity.class);
                        intent.putExtra("subreddit", message.getSubreddit());
                        context.startActivity(intent);
                    } else {
                        Intent intent = new Intent(context, UserActivity.class);
                        intent.putExtra("username", message.getDest());
                        context.startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(context, UserActivity.class);
                    intent.putExtra("username", message.getAuthor());
                    context.startActivity(intent);
                }
            } else {
                // Reply and mention messages open their context thread by URL; any other type is
                // stored in RuntimeState and opened in the message screen. Both paths first send
                // action 16.
                if (message.getType().equals("post_reply")
                        || message.getType().equals("comment_reply")
                        || message.getType().equals("username_mention")) {
                    listener.onItemAction((PostItem) items.get(getAdapterPosition()), 16);
                    Intent intent = new Intent(context, PostDetailsActivity.class);
                    intent.putExtra("url", "https://www.reddit.com" + message.getContext());
                    context.startActivity(intent);
                } else {
                    listener.onItemAction((PostItem) items.get(getAdapterPosition()), 16);
                    RuntimeState.setCurrentMessages(message);
                    context.startActivity(new Intent(context, MessageDetailsActivity.class));
                }
            }
        }


        @Override
        public boolean onLongClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return false;

            listener.onItemAction((PostItem) items.get(getAdapterPosition()), 1);

            return true;
        }


    }

    /**
     * Saved-entry row with an info button, a remove button and a title.
     */
    class HideHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private ImageView infoButton, removeButton;
        private TextView titleView;

        HideHolder(View view) {
            super(view);
            this.infoButton = view.findViewById(R.id.info);
            this.removeButton = view.findViewById(R.id.rmv);
            this.titleView = view.findViewById(R.id.title);
            this.infoButton.setOnClickListener(this);
            this.removeButton.setOnClickListener(this);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            if (v.getId() == R.id.rmv) {
                PostItem item = (PostItem) items.get(getAdapterPosition());
                // Removal deletes the stored entry, drops the row, tells the Listener and then
                // redraws the whole list.
                ContentStore.deleteEntry(item.getListItem());
                items.remove(getAdapterPosition());
                listener.onItemRemoved(item);
                notifyDataSetChanged();
            } else
                listener.onItemOpen((PostItem) items.get(getAdapterPosition()));
        }
    }

    @Override
    public int getItemCount() {
        return items != null ? items.size() : 0;
    }

    /**
     * Post rows add their post type and ad rows their ad frequency to the base kind; e.g. a post
     * of type 14 gives 114 and an ad of frequency 51 gives 651. Both sub-values must stay below
     * 100 or the hundreds split in the create and bind methods picks the wrong kind.
     */
    @Override
    public int getItemViewType(int position) {

        if (100 == ((PostItem) items.get(position)).getType())
            return ((PostItem) items.get(position)).getType() +
                    (((PostItem) items.get(position)).getPost().getPostType());
            // ad items add their frequency value, by which the ad layout is picked
        else if (600 == ((PostItem) items.get(position)).getType())
            return ((PostItem) items.get(position)).getType()
                    + (((PostItem) items.get(position)).getAdSettings().getFrequency());
        else
            return ((PostItem) items.get(position)).getType();
    }

    /**
     * Returns the live list itself, so changes made by a caller bypass this adapter's
     * notifications.
     */
    public ArrayList getItems() {
        return items;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        int viewType = getItemViewType(position);

        // Strips the sub-kind so 114 and 117 both bind as posts and 651 binds as an ad.
        switch (viewType - viewType % 100) {
            case 100:
                final PostItem item = (PostItem) items.get(position);
                PostHolder postHolder = (PostHolder) holder;
                PostViewHelper.initPostView(context, listener,
                        postHolder.binder, this.viewType, item, false, displaySettings);
                // Only the expandable layout has a footer to toggle; binding the expanded row
                // records it so a later long press can collapse it.
                if (this.viewType == 100) {
                    boolean expanded = (position == expandedPosition);
                    postHolder.footerView.setVisibility(
                            expanded ? View.VISIBLE : View.GONE);
                    postHolder.itemView.setActivated(expanded);
                    if (expanded) lastExpandedPosition = position;
                }
                break;

            case 600:
                final AdHolder adHolder = (AdHolder) holder;
                try {
                    adHolder.adView.setVisibility(View.VISIBLE);
                    final PostItem adItem = (PostItem) items.get(position);
                    AdSettings adSettings = adItem.getAdSettings();
                    // Each bind of a row not yet marked loaded starts a new request, so quick
                    // rebinds can fire several requests for one row.
                    NativeAd loadedAd = loadedAds.get(adItem);
                    // A row marked loaded shows its stored ad; otherwise an ad is requested and the
                    // success callback stores it and sets the flag.
                    if (adSettings.isLoaded() && null != loadedAd) {
                        adHolder.adView.setStyles(new NativeTemplateStyle.Builder().build());
                        adHolder.adView.setNativeAd(loadedAd);
                    } else {
                        new AdLoader.Builder(context, adSettings.getAdUnitId())
                                .forNativeAd(new NativeAd.OnNativeAdLoadedListener() {

                                    @Override
                                    public void onNativeAdLoaded(NativeAd nativeAd) {
                                        // The success callback runs later and writes into the
                                        // holder it captured; it stores the ad and sets the loaded
                                        // flag so the next bind takes the cached branch.
                                        NativeTemplateStyle styles = new NativeTemplateStyle.Builder().build();
                                        adHolder.adView.setStyles(styles);
                                        adHolder.adView.setNativeAd(nativeAd);
                                        loadedAds.put(adItem, nativeAd);
                                        adItem.getAdSettings().setLoaded(true);
                                    }
                                })
                                .withAdListener(new AdListener() {

                                    @Override
                                    public void onAdFailedToLoad(LoadAdError error) {
                                        super.onAdFailedToLoad(error);
                                    }

                                    @Override
                                    public void onAdLoaded() {

                                    }
                                })
                                .build()
                                .loadAd(AppUtils.buildAdRequest());
                    }
                } catch (Exception e) {
                    // Any failure while binding hides the ad view for this row rather than leaving
                    // an empty slot.
                    adHolder.adView.setVisibility(View.GONE);
                }
                break;

            case 300:
                MessageHolder messageHolder = (MessageHolder) holder;
                Data message = ((PostItem) items.get(position)).getMessage().getData();
                PostViewHelper.bindMessageItem(messageHolder.binder, message, false);
                break;

            case 200:
                CommentHolder commentHolder = (CommentHolder) holder;
                RedditComment comment = ((PostItem) items.get(position)).getComment();
                commentHolder.subredditView.setText("r/" + comment.getSubreddit());
                commentHolder.authorView.setText("u/" + comment.getAuthor());
                // The meta line is score, bullet, then age; an age ending in "s" reads "just now",
                // otherwise the age followed by "ago". If formatting the age throws, the line ends
                // after the bullet.
                String meta = AppUtils.formatCount(comment.getScore()) + " Points  \u2022  ";
                try {
                    String age = AppUtils.formatRelativeTime((long) comment.getCreatedUtc());
                    if (age.toLowerCase().endsWith("s")) meta += "just now";
                    else meta += age + " ago";
                } catch (Exception e) {
                }
                commentHolder.scoreView.setText(meta);
                commentHolder.titleView.setText(comment.getLinkTitle());
                PostViewHelper.setHtml(commentHolder.bodyView,
                        comment.getBodyHtml(), true, false);
                break;
            case 400:
                try {
                    HideHolder hideHolder = (HideHolder) holder;
                    hideHolder.titleView.setText(((PostItem) items.get(position))
                            .getListItem().getTitle());
                } catch (Exception e) {
                }
                break;
            case 500:
                HeaderHolder headerHolder = (HeaderHolder) holder;
                // Header text names the filter subreddit of the row's PostItem.
                headerHolder.titleView.setText("Search results from \'r/" +
                        ((PostItem) items.get(position)).getFilter().getName() + "\'");
                break;

            default:
                break;
        }
        // load more content
        if ((0 != this.items.size()) && (position == this.items.size() - 2)) {
            if (400 != getItemViewType(position) && 500 != getItemViewType(position))
                listener.onLoadMore();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;

        // Splits the packed type back into base kind and sub-kind; e.g. 117 becomes base 100 with
        // sub-kind 17.
        int type = viewType % 100;
        viewType -= type;

        switch (viewType) {
            case 100:
                // The expandable view type uses one post layout for every sub-kind; otherwise
                // sub-kind 14 has its own layout, 16 to 18 share one, and the rest fall to a
                // default.
                if (100 == this.viewType)
                    return new PostHolder(inflater.inflate(2131558515, parent, false));
                else {
                    switch (type) {
                        case 14:
                            v = inflater.inflate(2131558518, parent, false);
                            break;
                        case 16:
                        case 17:
                        case 18:
                            v = inflater.inflate(2131558524, parent, false);
                            break;
                        default:
                            v = inflater.inflate(2131558522, parent, false);
                            break;
                    }
                    return new PostHolder(v);
                }
            case 600:
                // Ad frequency 51 picks a different ad layout from all other frequencies.
                if (51 == type)
                    v = inflater.inflate(2131558513, parent, false);
                else
                    v = inflater.inflate(2131558514, parent, false);
                return new AdHolder(v);
            case 300:
                v = LayoutInflater.from(parent.getContext())
                        .inflate(2131558510, parent, false);
                return new MessageHolder(v);
            case 200:
                return new CommentHolder(inflater.inflate(2131558539, parent, false));
            case 400:
                return new HideHolder(inflater.inflate(2131558530, parent, false));
            case 500:
                return new HeaderHolder(inflater.inflate(2131558529, parent, false));
            // An unknown base kind returns no holder.
            default:
                return null;
        }

    }

    /**
     * Header row above filtered results whose action button asks for a reload.
     */
    class HeaderHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        TextView titleView;
        TextView actionView;

        HeaderHolder(View view) {
            super(view);
            titleView = view.findViewById(R.id.headerTitle);
            actionView = view.findViewById(R.id.action);
            actionView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (view.getId() == R.id.action) {
                // The reload request is posted on the default EventBus, so any subscriber to
                // ReloadEvent handles it, not this adapter.
                org.greenrobot.eventbus.EventBus.getDefault().post(new ReloadEvent());
            }
        }
    }

    /**
     * Holds the native ad template view that onBindViewHolder fills or hides.
     */
    class AdHolder extends RecyclerView.ViewHolder {

        TemplateView adView;

        AdHolder(View view) {
            super(view);
            adView = view.findViewById(R.id.adView);
        }

    }
}
