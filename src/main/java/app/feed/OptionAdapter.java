/*
 * Renders selectable options, each OptionItem supplying an icon, a title and an optional subtitle.
 * A tap anywhere on a row reports the adapter's key together with that option's int value to the
 * OnOptionClickListener. The key is fixed at construction, so every click from one adapter carries
 * the same key.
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

import app.common.AppUtils;

import app.model.OptionItem;

import java.util.ArrayList;

public class OptionAdapter extends RecyclerView.Adapter
{
    /**
     * The caller's list; elements are cast to OptionItem, and null gives zero rows.
     */
    private ArrayList options;
    private OnOptionClickListener listener;
    /**
     * Passed back unchanged with every click.
     */
    private String key;

    public interface OnOptionClickListener
    {
        void onOptionClick(String key, int value);
    }

    class OptionViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
    {
        ImageView iconView;

        TextView titleView;
        TextView subtitleView;

        public OptionViewHolder(View itemView)
        {
            super(itemView);

            iconView = itemView.findViewById(R.id.option_icon_view);
            titleView = itemView.findViewById(R.id.option_title_view);
            subtitleView = itemView.findViewById(R.id.subtitle_view);

            // The whole row is the click target, not just the icon or the title.
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            // Stale taps with no adapter position are ignored before the list is indexed.
            if (getAdapterPosition() == RecyclerView.NO_POSITION)
                return;
            listener.onOptionClick(key, ((OptionItem) options.get(getAdapterPosition())).getValue());
        }
    }

    public OptionAdapter(OnOptionClickListener listener, String key, ArrayList options)
    {
        this.listener = listener;
        this.key = key;
        this.options = options;
    }

    public void bindItem(OptionViewHolder holder, int position)
    {
        holder.iconView.setImageResource(((OptionItem) options.get(position)).getIconRes());

        holder.titleView.setText(((OptionItem) options.get(position)).getTitle());

        // The subtitle shows only when AppUtils.isValidString accepts it. Otherwise it is set to
        // GONE, so a recycled holder neither keeps an earlier row's subtitle nor its space.
        if (AppUtils.isValidString(((OptionItem) options.get(position)).getSubtitle()))
        {
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.subtitleView.setText(((OptionItem) options.get(position)).getSubtitle());
        }
        else
        {
            holder.subtitleView.setVisibility(View.GONE);
        }


    }

    @NonNull
    @Override
    public OptionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_option_1, parent, false);
        return new OptionViewHolder(v);
    }

    @Override
    public int getItemCount()
    {
        return options != null ? options.size() : 0;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((OptionViewHolder) holder, position);
    }
}
