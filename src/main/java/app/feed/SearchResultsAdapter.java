/*
 * Shows one of three result lists through a single row layout: recent entries, community search
 * results or user search results. currentType decides which list getItemCount and onBindViewHolder
 * read. Each load callback inherited from BaseListAdapter appends to its own list and switches
 * currentType to it, so whichever callback arrives last decides what is shown. onReset empties all
 * three lists without changing currentType. A row tap reports a title, subtitle, image URL and
 * type code to the SearchResultListener, and the remove icon on a recent row deletes that entry
 * from ContentStore and from the list.
 */
package app.feed;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.common.PostViewHelper;
import app.data.ListItem;
import app.store.ContentStore;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.searchresult.subreddit.SubredditsItem;
import com.lorrovia.reddit.network.response.searchresult.users.ChildrenItem;
import com.lorrovia.reddit.network.response.searchresult.users.Data;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SearchResultsAdapter extends BaseListAdapter {
    private final String subredditType = "subreddit";
    private final String userType = "users";
    private final String recentType = "recent";

    /**
     * Starts on the recent list; only the three load callbacks change it.
     */
    private String currentType = recentType;

    private List<SubredditsItem> subredditResults;
    private List<ChildrenItem> userResults;
    private List<ListItem> recentResults;

    private SearchResultListener listener;

    public interface SearchResultListener {
        void onRecentRemoved(ListItem item);

        void onResultSelected(String title, String subtitle, String imgUrl, int type);
    }


    public SearchResultsAdapter(SearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Empties the lists but keeps them, so a later load appends to an empty list; a list that was
     * never created stays null.
     */
    @Override
    public void onReset() {
        if (subredditResults != null)
            subredditResults.clear();

        if (userResults != null)
            userResults.clear();

        if (recentResults != null)
            recentResults.clear();

        notifyDataSetChanged();
    }

    @Override
    public void onCommentsLoaded(List<ListItem> comments) {
        // Entries are appended rather than replacing the old ones, so two calls without onReset in
        // between show both batches.
        currentType = recentType;
        if (recentResults == null) {
            recentResults = new ArrayList<>();
        }

        if (comments != null) {
            recentResults.addAll(comments);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onSubredditAdded(SubredditsItem entry, List<SubredditsItem> results) {
        // Names starting with "u_" are removed from the caller's own list before it is copied in,
        // so the caller sees that removal too.
        if (results != null && !results.isEmpty()) {
            Iterator<SubredditsItem> iter = results.iterator();
            while (iter.hasNext()) {
                if (iter.next().getName().startsWith("u_")) {
                    iter.remove();
                }
            }
        }

        currentType = subredditType;
        if (subredditResults == null) {
            subredditResults = new ArrayList<>();
        }

        if (results != null) {
            subredditResults.addAll(results);
        }
        // When an entry is given, rows marked isDefaultResult are dropped from the whole
        // accumulated list, and the entry then goes first unless some row already has its name,
        // ignoring case. For example, results "Android" and "java" with entry "android" leave two
        // rows and no entry added, while entry "kotlin" gives three rows with it on top. Without
        // an entry, the default rows stay.
        if (entry != null) {
            Iterator<SubredditsItem> iterator = subredditResults.iterator();
            while (iterator.hasNext()) {
                SubredditsItem data = iterator.next();
                if (data.isDefaultResult()) {
                    iterator.remove();
                }
            }

            boolean found = false;
            for (int i = 0; i < subredditResults.size(); i++) {
                if (subredditResults.get(i).getName().toLowerCase().equals(entry.getName().toLowerCase())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                subredditResults.add(0, entry);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Follows the same steps as onSubredditAdded for user results, except that no names are
     * filtered out of the incoming results and names are compared through each item's data object.
     */
    @Override
    public void onChildAdded(ChildrenItem entry, List<ChildrenItem> results) {
        currentType = userType;
        if (userResults == null) {
            userResults = new ArrayList<>();
        }

        if (results != null) {
            userResults.addAll(results);
        }

        if (entry != null) {
            Iterator<ChildrenItem> iterator = userResults.iterator();
            while (iterator.hasNext()) {
                ChildrenItem child = iterator.next();
                if (child.getData().isDefaultResult()) {
                    iterator.remove();
                }
            }
            boolean found = false;
            for (int i = 0; i < userResults.size(); i++) {
                if (userResults.get(i).getData().getName().toLowerCase().equals(entry.getData().getName().toLowerCase())) {
                    found = true;
                    break;
                }
            }

            if (!found) {
                userResults.add(0, entry);
            }
        }

        notifyDataSetChanged();
        notifyDataSetChanged();
    }


    @Override
    public int getItemCount() {
        if (currentType.equals(subredditType)) {
            return subredditResults != null ? subredditResults.size() : 0;
        } else if (currentType.equals(userType)) {
            return userResults != null ? userResults.size() : 0;
        } else {
            return recentResults != null ? recentResults.size() : 0;
        }
    }


    @Override
    public SearchResultViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        final View itemView = inflater.inflate(R.layout.layout_single_search_result, parent, false);
        return new SearchResultViewHolder(itemView);
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SearchResultViewHolder holder = (SearchResultViewHolder) viewHolder;
        // The subtitle is hidden first, and each branch below then sets its own visibility.
        holder.subtitleText.setVisibility(View.GONE);
        switch (currentType) {
            case recentType: {
                // view type 104 marks a recent subreddit entry, anything else a user
                if (104 == recentResults.get(position).getViewType()) {
                    PostViewHelper.loadThumbnail(holder.itemView.getContext(), recentResults.get(position).getImageUrl(), R.drawable.ic_subreddit, holder.iconView, 64);
                    holder.titleText.setText("r/" + recentResults.get(position).getTitle());
                } else {
                    PostViewHelper.loadThumbnail(holder.itemView.getContext(), recentResults.get(position).getImageUrl(), R.drawable.ic_user_secondary, holder.iconView, 64);
                    holder.titleText.setText("u/" + recentResults.get(position).getTitle());
                }
                // Only recent rows show the remove icon; the other branches hide it so a recycled
                // row does not keep it.
                holder.removeIcon.setVisibility(View.VISIBLE);
                holder.subtitleText.setVisibility(View.GONE);
                break;
            }
            case subredditType: {
                SubredditsItem subreddit = subredditResults.get(position);
                holder.removeIcon.setVisibility(View.GONE);
                holder.subtitleText.setVisibility(View.VISIBLE);
                holder.titleText.setText("r/" + subreddit.getName());
                // A default result gets no subtitle and is loaded with an empty URL and
                // ic_add_to_label instead of the community icon.
                if (subreddit.isDefaultResult()) {
                    PostViewHelper.loadThumbnail(holder.itemView.getContext(), "", R.drawable.ic_add_to_label, holder.iconView, 64);
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    // Non-default rows show the subscriber count as formatted by
                    // AppUtils.formatCount, followed by " Subscribers".
                    holder.subtitleText.setText(AppUtils.formatCount(subreddit.getNumSubscribers()) + " Subscribers");
                    PostViewHelper.loadThumbnail(holder.itemView.getContext(), subreddit.getIcon(), R.drawable.ic_subreddit, holder.iconView, 64);
                }

                break;
            }

            case userType: {
                holder.removeIcon.setVisibility(View.GONE);
                holder.subtitleText.setVisibility(View.VISIBLE);
                Data user = userResults.get(position).getData();
                String userName = "u/" + userResults.get(position).getData().getName();
                String subReddit = "";
                // If the user has no profile community, or the lookup throws, the subtitle stays
                // the empty string and then falls back to the "u/" name below.
                try {
                    subReddit = user.getSubreddit().getTitle();
                } catch (Exception e) {

                }

                if (!AppUtils.isValidString(subReddit)) {
                    subReddit = userName;
                }

                holder.titleText.setText(userName);
                if (user.isDefaultResult()) {
                    PostViewHelper.loadThumbnail(holder.itemView.getContext(), "", R.drawable.ic_add_to_label, holder.iconView, 64);
                    holder.subtitleText.setVisibility(View.GONE);
                } else {
                    holder.subtitleText.setVisibility(View.VISIBLE);
                    holder.subtitleText.setText(subReddit);
                    PostViewHelper.loadThumbnail(holder.itemView.getContext(), user.getIconImg(), R.drawable.ic_user_secondary, holder.iconView, 64);
                }
                break;
            }
        }
    }


    class SearchResultViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        TextView subtitleText;
        ImageView iconView;
        ImageView removeIcon;

        public SearchResultViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon_view);
            titleText = itemView.findViewById(R.id.text_title);
            subtitleText = itemView.findViewById(R.id.subreddit_price);
            removeIcon = itemView.findViewById(R.id.view_remove);

            itemView.setOnClickListener(this);
            removeIcon.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            try {
                // A tap on a row that is being removed or not yet laid out has no position and is
                // ignored; everything below sits inside a try that logs any failure.
                if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                    return;
                }
                final int id = view.getId();
                switch (id) {
                    // Taps are routed by the clicked view's id: item_root_view reports a selection
                    // and view_remove deletes a recent entry.
                    case R.id.item_root_view: {
                        switch (currentType) {
                            case subredditType: {
                                // A community reports its name with an empty subtitle and type
                                // 101, a user reports type 102, and a recent entry passes its
                                // title twice along with its stored view type.
                                listener.onResultSelected(subredditResults.get(getAdapterPosition()).getName(), "", subredditResults.get(getAdapterPosition()).getIcon(), 101);
                                break;
                            }
                            case userType: {
                                String title = userResults.get(getAdapterPosition()).getData().getName();
                                String subtitle = "";
                                try {
                                    subtitle = userResults.get(getAdapterPosition()).getData().getSubreddit().getTitle();
                                } catch (Exception e) {

                                }
                                // Unlike the bound row, the fallback subtitle here is the bare
                                // name without the "u/" prefix.
                                if (!AppUtils.isValidString(subtitle)) {
                                    subtitle = title;
                                }
                                listener.onResultSelected(title, subtitle, userResults.get(getAdapterPosition()).getData().getIconImg(), 102);
                                break;
                            }
                            case recentType: {
                                listener.onResultSelected(recentResults.get(getAdapterPosition()).getTitle(), recentResults.get(getAdapterPosition()).getTitle(), recentResults.get(getAdapterPosition()).getImageUrl(), recentResults.get(getAdapterPosition()).getViewType());
                                break;
                            }
                        }
                        break;
                    }

                    case R.id.view_remove: {
                        // The entry leaves the store first, then the list, and then the listener
                        // is told. getAdapterPosition still returns the removed row's position
                        // here, because notifyItemRemoved has not yet run.
                        ListItem search = recentResults.get(getAdapterPosition());
                        ContentStore.deleteEntry(search);

                        recentResults.remove(search);
                        listener.onRecentRemoved(search);

                        notifyItemRemoved(getAdapterPosition());
                        break;
                    }
                }
            } catch (Exception e) {
                Log.e("SearchResultsAdapter", "Search result tap failed", e);
            }
        }
    }
}
