/*
 * Lists a post's awards from a fixed array, one row per Award showing its icon, its name and its
 * count. Rows are read straight from the array by position and are not clickable.
 */
package app.feed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;

import app.common.PostViewHelper;

import app.model.Award;

public class AwardAdapter extends RecyclerView.Adapter
{
    /**
     * Set once in the constructor; null gives zero rows.
     */
    private Award[] awards;

    class AwardViewHolder extends RecyclerView.ViewHolder
    {
        private ImageView thumbnail;
        private TextView quantityView;
        private TextView nameView;

        public AwardViewHolder(View itemView)
        {
            super(itemView);

            thumbnail = itemView.findViewById(R.id.icon_view);
            quantityView = itemView.findViewById(R.id.quantity_view);
            nameView = itemView.findViewById(R.id.header_view);
        }
    }

    public AwardAdapter(Award[] awards)
    {
        this.awards = awards;
    }

    public void bindItem(AwardViewHolder holder, int position)
    {
        holder.nameView.setText(awards[position].getName());

        // The count is shown with a leading " x ", so a count of 3 appears as " x 3".
        holder.quantityView.setText(" x " + awards[position].getCount());

        Context c = holder.thumbnail.getContext();

        // The icon is loaded through PostViewHelper, with ic_award_placeholder as the placeholder
        // resource and mode value 63.
        PostViewHelper.loadThumbnail(c, awards[position].getIconUrl(), R.drawable.ic_award_placeholder, holder.thumbnail, 63);
    }

    @NonNull
    @Override
    public AwardViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_award, parent, false);
        return new AwardViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        // A null array yields an empty list.
        return awards == null ? 0 : awards.length;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((AwardViewHolder) holder, position);
    }
}
