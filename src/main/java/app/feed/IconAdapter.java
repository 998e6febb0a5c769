/*
 * Shows a row of action icons from IconItem entries and reports each tap as the item's action id
 * rather than its row position. On Android O and later each icon also gets its title string as a
 * tooltip.
 */
package app.feed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;

import app.model.IconItem;

import java.util.ArrayList;

public class IconAdapter extends RecyclerView.Adapter {

    public interface OnIconClickListener
    {
        void onIconClick(int position);
    }

    /**
     * The empty initial list is replaced by the constructor argument; every element must be an
     * IconItem.
     */
    private ArrayList icons = new ArrayList<>();
    /**
     * This is called on every valid icon tap without a null check.
     */
    private OnIconClickListener listener;

    public IconAdapter(ArrayList items, OnIconClickListener listener) {
        this.icons = items;
        this.listener = listener;
    }

    public void bindItem(IconViewHolder holder, int position) {
        holder.iconView.setImageResource(((IconItem) icons.get(position)).getIconRes());

        // setTooltipText only exists from API 26 (O), so older devices skip the tooltip.
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
            holder.iconView.setTooltipText(holder.itemView.getContext().getResources().getString(((IconItem) icons.get(position)).getTitleRes()));

    }

    @NonNull
    @Override
    public IconViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_icon, parent, false);
        return new IconViewHolder(v);
    }

    @Override
    public int getItemCount() {
        return icons.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        bindItem((IconViewHolder) holder, position);
    }

    public class IconViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

        ImageView iconView;

        public IconViewHolder(View itemView) {
            super(itemView);

            iconView = itemView.findViewById(R.id.icon_view);
            iconView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {

            // Both the view id and a valid position are required. The listener receives
            // getActionId, so it deals in actions, not positions; for an item whose action id
            // differs from its index, the id is what arrives.
            if (v.getId() == R.id.icon_view && getAdapterPosition() != RecyclerView.NO_POSITION) {
                listener.onIconClick(((IconItem) icons.get(getAdapterPosition())).getActionId());
            }
        }
    }
}
