/*
 * Binds a list of trophy items to rows inflated from item_trophy, filling each row's name,
 * optional description and icon. setItems swaps in the backing list and redraws every row, and
 * onBindViewHolder hands each holder to bindItem, which reads the trophy's Data.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.user.trophies.Data;
import com.lorrovia.reddit.network.response.user.trophies.TrophiesItem;

import app.common.AppUtils;
import app.common.PostViewHelper;

import java.util.ArrayList;

/**
 * Shows a user's trophies (icon, name and description) on the profile's About tab.
 */
public class TrophiesAdapter extends RecyclerView.Adapter
{
    /**
     * Starts empty, so getItemCount returns 0 before setItems is ever called.
     */
    private ArrayList<TrophiesItem> trophies = new ArrayList<>();

    class TrophyViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView iconView;
        private TextView nameView;
        private TextView descriptionView;

        public TrophyViewHolder(View itemView)
        {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon_view);
            nameView = itemView.findViewById(R.id.header_view);
            descriptionView = itemView.findViewById(R.id.subtitle_view);
        }
    }

    public void setItems(ArrayList<TrophiesItem> items)
    {
        // Keeps the caller's list by reference rather than copying it; a null argument becomes an
        // empty list so getItemCount and get never hit null.
        trophies = items == null ? new ArrayList<>() : items;
        notifyDataSetChanged();
    }

    public void bindItem(TrophyViewHolder holder, int position)
    {
        Data trophy = trophies.get(position).getData();
        holder.nameView.setText(trophy.getName());

        // The description is optional (null or not a string for most trophies).
        holder.descriptionView.setVisibility(View.GONE);
        // The description shows only when it is a String that AppUtils.isValidString accepts. The
        // GONE set just above resets rows recycled from a trophy that had a description, which
        // would otherwise keep showing its old text.
        if (trophy.getDescription() instanceof String && AppUtils.isValidString((String) trophy.getDescription()))
        {
            holder.descriptionView.setText((String) trophy.getDescription());
            holder.descriptionView.setVisibility(View.VISIBLE);
        }

        // Uses the icon view's own context and falls back to ic_award_placeholder as the drawable.
        PostViewHelper.loadThumbnail(holder.iconView.getContext(), trophy.getIcon(), R.drawable.ic_award_placeholder, holder.iconView, 63);
    }

    @NonNull
    @Override
    public TrophyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_trophy, parent, false);
        return new TrophyViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return trophies.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        // The cast holds because onCreateViewHolder creates only TrophyViewHolder, whatever the
        // view type.
        bindItem((TrophyViewHolder) holder, position);
    }
}
