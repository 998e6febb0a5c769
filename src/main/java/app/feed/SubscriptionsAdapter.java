/*
 * Lists subscribed communities, each with a subscribe toggle button, and opens a community screen
 * when a row is tapped. A button tap goes to the SubscriptionListener and marks the row busy
 * through markSubscribing. A busy row ignores further button taps and shows a progress icon until
 * onSelectionChanged is called with the same display name. Pages are appended through
 * onListUpdated, and binding the second-to-last row asks the listener for the next page.
 */
package app.feed;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.common.PostViewHelper;

import com.lorrovia.reddit.LApplication;
import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.subscribedsubreddit.ChildrenItem;
import com.lorrovia.reddit.network.response.subscribedsubreddit.Data;
import com.lorrovia.reddit.ui.activity.SubredditActivity;

import java.util.ArrayList;
import java.util.List;

public class SubscriptionsAdapter extends BaseListAdapter {
    private List<ChildrenItem> subscriptions = new ArrayList<>();
    private final SubscriptionListener listener;


    public interface SubscriptionListener {
        void onLoadMore();

        void onSubscribeClicked(ChildrenItem entry);

    }

    @Override
    public void onListUpdated(List<ChildrenItem> results) {
        // Appends the page, so each page adds to the rows already shown.
        subscriptions.addAll(results);
        notifyDataSetChanged();
    }

    /**
     * Finds the row by exact display name. When subscribed is true, the stored subscribed state is
     * flipped rather than set to a value; when it is false, that state is left as is. Either way
     * the busy marker is cleared and the row is redrawn.
     */
    @Override
    public void onSelectionChanged(String subreddit, boolean subscribed) {
        if (getItemCount() == 0)
            return;

        for (int i = 0; i < subscriptions.size(); i++) {
            Data d = subscriptions.get(i).getData();
            if (d.getDisplayName().equals(subreddit)) {
                if (subscribed) {
                    d.setSubscribed(!d.isSubscribed());
                }
                d.setSubscribing(false);
                subscriptions.get(i).setData(d);
                notifyItemChanged(i);
                break;
            }
        }
    }


    public SubscriptionsAdapter(SubscriptionListener listener) {
        this.listener = listener;
    }

    @Override
    public SubscriptionViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        final View view = inflater.inflate(R.layout.layout_single_subscription, viewGroup, false);
        return new SubscriptionViewHolder(view);
    }


    /**
     * Sets the busy marker on the first row with exactly this display name and redraws it; if no
     * row matches, nothing changes.
     */
    public void markSubscribing(String subName) {
        if (getItemCount() == 0)
            return;

        for (int i = 0; i < subscriptions.size(); i++) {
            Data d = subscriptions.get(i).getData();
            if (d.getDisplayName().equals(subName)) {
                d.setSubscribing(true);
                subscriptions.get(i).setData(d);
                notifyItemChanged(i);
                break;
            }
        }
    }


    @Override
    public int getItemCount() {
        return subscriptions != null ? subscriptions.size() : 0;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        SubscriptionViewHolder holder = (SubscriptionViewHolder) viewHolder;
        PostViewHelper.loadThumbnail(holder.itemView.getContext(), subscriptions.get(position).getData().getIconImg(), R.drawable.ic_subreddit, holder.iconView, 64);
        holder.nameText.setText(subscriptions.get(position).getData().getDisplayName());
        if (subscriptions.get(position).getData().isSubscribed()) {
            holder.subscribeButton.setText(R.string.section_title_subscibed);
            holder.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LApplication.getContext(), R.drawable.ic_subscribe), null, null, null);
        } else {
            holder.subscribeButton.setText(R.string.button_text_subscribe);
            holder.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LApplication.getContext(), R.drawable.ic_add), null, null, null);
        }

        // This check runs after the subscribed branch, so the progress icon replaces whichever
        // icon was just set while the button text still shows the current state.
        if (subscriptions.get(position).getData().isSubscribing()) {
            holder.subscribeButton.setCompoundDrawablesWithIntrinsicBounds(ContextCompat.getDrawable(LApplication.getContext(), R.drawable.ic_progress_light), null, null, null);
        }

        // ask for the next page when the second to last row is bound
        if(subscriptions.size() != 0) {
            // With 25 rows, binding position 23 calls onLoadMore, while a single row never
            // triggers it because the target position is -1. The call happens on every bind of
            // that row, so the listener can be asked more than once for the same page.
            if (position == subscriptions.size() - 2) {
                listener.onLoadMore();
            }
        }
    }


    class SubscriptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        private TextView nameText;
        private ImageView iconView;
        private Button subscribeButton;


        public SubscriptionViewHolder(View itemView) {
            super(itemView);
            nameText = itemView.findViewById(R.id.text_subreddit_name);
            iconView = itemView.findViewById(R.id.icon_view);
            subscribeButton = itemView.findViewById(R.id.button_subscribe);
            subscribeButton.setOnClickListener(this);

            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                return;
            }
            switch (view.getId()) {
                case R.id.button_subscribe:
                    // A busy row ignores the button, so a second request cannot start before
                    // onSelectionChanged clears the marker.
                    if (subscriptions.get(getAdapterPosition()).getData().isSubscribing()) {
                        return;
                    }

                    // The listener is told first, and then the row is marked busy by its display
                    // name.
                    listener.onSubscribeClicked(subscriptions.get(getAdapterPosition()));
                    markSubscribing(subscriptions.get(getAdapterPosition()).getData().getDisplayName());

                    break;

                // Any other tap, that is on the row itself, opens SubredditActivity with the
                // display name under the "subreddit" extra.
                default:
                    Intent i = new Intent(view.getContext(), SubredditActivity.class);
                    i.putExtra("subreddit", subscriptions.get(getAdapterPosition()).getData().getDisplayName());
                    view.getContext().startActivity(i);

            }
        }
    }
}
