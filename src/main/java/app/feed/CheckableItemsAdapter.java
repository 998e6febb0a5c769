/*
 * Shows a list of SelectableItem rows in a RecyclerView, picking the row layout from each item's
 * type: 1 gives a header, 2 and 3 share a checkbox row layout, and any other type gets an empty
 * row. Type 3 rows carry a live checkbox whose checked and disabled flags live on the items
 * themselves. Callers change those flags through setItemChecked, updateCheckedItem or updateItem,
 * each of which redraws only the matching row. A tap on a row, or a change on an enabled checkbox,
 * writes the new state into the item and reports it through the ItemCheckListener.
 */
package app.feed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.recyclerview.widget.RecyclerView;

import app.common.AppUtils;
import app.model.SelectableItem;

import com.lorrovia.reddit.R;

import java.util.ArrayList;

public class CheckableItemsAdapter extends RecyclerView.Adapter {
    /**
     * setItems assigns the caller's list to this field without copying it, so the caller and the
     * adapter share the same SelectableItem objects and a change made on either side shows up on
     * the next bind.
     */
    private ArrayList<SelectableItem> items = new ArrayList<>();
    /**
     * Receives user-driven changes from the checkbox listener and from row taps; the programmatic
     * update methods below never call it.
     */
    private final ItemCheckListener listener;


    public interface ItemCheckListener {
        void onItemChecked(SelectableItem item);
    }



    public CheckableItemsAdapter(ItemCheckListener listener) {
        this.listener = listener;
    }

    /**
     * Sets the disabled flag on the first type 3 item with this id and redraws that row only when
     * the flag really changes. Items of other types with the same id are passed over and the scan
     * goes on. Any exception during the scan is caught and the call just returns.
     */
    public void updateCheckedItem(boolean disabled, int id) {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (id == items.get(i).getId()) {
                    if (items.get(i).getType() == 3) {
                        if (disabled != items.get(i).isDisabled()) {
                            items.get(i).setDisabled(disabled);
                            notifyItemChanged(i);
                        }
                        break;
                    }
                }
            }
        } catch (Exception e) {

        }
    }



    /**
     * Replaces the whole list and redraws every row; the update methods afterwards scan this new
     * list.
     */
    public void setItems(ArrayList<SelectableItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * Puts the given object at the first position whose id matches and redraws that row. Unlike
     * the two flag setters it ignores type and replaces every field at once. If no id matches,
     * nothing changes, and a throw inside the loop is caught and ignored.
     */
    public void updateItem(SelectableItem item) {
        try {
            for (int i = 0; i < items.size(); i++) {
                if (item.getId() == items.get(i).getId()) {
                    items.set(i, item);
                    notifyItemChanged(i);
                    break;
                }
            }
        } catch (Exception e) {

        }
    }

    /**
     * Uses the same matching rule as updateCheckedItem, but for the checked flag and without the
     * exception guard. The redraw does not fire the listener, because binding detaches the
     * checkbox listener before it sets the box.
     */
    public void setItemChecked(boolean checked, int id) {

        for (int i = 0; i < items.size(); i++) {
            if (id == items.get(i).getId()) {
                if (items.get(i).getType() == 3) {
                    if (checked != items.get(i).isChecked()) {
                        items.get(i).setChecked(checked);
                        notifyItemChanged(i);
                    }
                    break;
                }
            }
        }
    }



    @Override
    public int getItemCount() {
        return items.size();
    }


    /**
     * Returns the item's own type code, which both onCreateViewHolder and onBindViewHolder switch
     * on.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null) {
            return items.get(position).getType();
        } else {
            return 0;
        }
    }


    // view types: 1 header, 2 plain item, 3 item with checkbox
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {
        final int viewType = getItemViewType(position);
        final SelectableItem item = items.get(position);

        switch (viewType) {
            case 1:
                HeaderViewHolder headerViewHolder = (HeaderViewHolder) viewHolder;
                headerViewHolder.headerText.setText(item.getTitle());
                break;

            case 2:
                CheckableViewHolder checkableViewHolder = (CheckableViewHolder) viewHolder;

                checkableViewHolder.iconView.setImageResource(item.getIconRes());
                checkableViewHolder.checkBox.setVisibility(View.GONE);

                checkableViewHolder.titleText.setVisibility(View.VISIBLE);
                checkableViewHolder.titleText.setText(item.getTitle());
                if (AppUtils.isValidString(item.getSubtitle())) {
                    checkableViewHolder.subtitleText.setVisibility(View.VISIBLE);
                    checkableViewHolder.subtitleText.setText(item.getSubtitle());
                } else {
                    checkableViewHolder.subtitleText.setVisibility(View.GONE);
                }
                break;



            case 3:
                CheckableViewHolder checkableViewHolder2 = (CheckableViewHolder) viewHolder;

                checkableViewHolder2.iconView.setImageResource(item.getIconRes());
                checkableViewHolder2.checkBox.setVisibility(View.VISIBLE);
                checkableViewHolder2.titleText.setVisibility(View.VISIBLE);
                checkableViewHolder2.titleText.setText(item.getTitle());
                if (AppUtils.isValidString(item.getSubtitle())) {
                    checkableViewHolder2.subtitleText.setVisibility(View.VISIBLE);
                    checkableViewHolder2.subtitleText.setText(item.getSubtitle());
                } else {
                    checkableViewHolder2.subtitleText.setVisibility(View.GONE);
                }

                // The listener comes off before setChecked so that restoring a recycled checkbox
                // to this item's state cannot fire the previous row's listener and report a change
                // the user never made.
                checkableViewHolder2.checkBox.setOnCheckedChangeListener(null);
                checkableViewHolder2.checkBox.setChecked(item.isChecked());
                if (item.isDisabled()) {
                    // A disabled item always shows unchecked, whatever its stored checked flag,
                    // and its box cannot be toggled; its title is dimmed to 0.75 alpha.
                    checkableViewHolder2.checkBox.setChecked(false);
                    checkableViewHolder2.checkBox.setEnabled(false);
                    checkableViewHolder2.titleText.setAlpha(0.75f);
                    checkableViewHolder2.checkBox.setOnCheckedChangeListener(null);
                } else {
                    checkableViewHolder2.checkBox.setEnabled(true);
                    checkableViewHolder2.titleText.setAlpha(1f);
                    // The callback captures this row's item, so the flag it writes belongs to the
                    // item bound here; the callback is replaced on every bind.
                    checkableViewHolder2.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                            item.setChecked(checked);
                            listener.onItemChecked(item);
                        }
                    });
                }
                break;

            default:
        }
    }



    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        final LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());

        // Types 2 and 3 share one layout, and onBindViewHolder hides the checkbox for type 2.
        if (1 == viewType) {
            final View itemView = inflater.inflate(R.layout.layout_single_header, viewGroup, false);
            return new HeaderViewHolder(itemView);

        } else if (2 == viewType || 3 == viewType) {
            final View itemView = inflater.inflate(R.layout.layout_single_checkbox_item, viewGroup, false);
            return new CheckableViewHolder(itemView);

        } else {
            // Any other type code, including 0, gets an empty row that onBindViewHolder's default
            // branch leaves untouched.
            final View itemView = inflater.inflate(R.layout.layout_single_empty, viewGroup, false);
            return new BlankViewHolder(itemView);

        }
    }

    class BlankViewHolder extends RecyclerView.ViewHolder {

        public BlankViewHolder(View itemView) {
            super(itemView);
        }
    }


    class HeaderViewHolder extends RecyclerView.ViewHolder {
        TextView headerText;

        public HeaderViewHolder(View itemView) {
            super(itemView);
            headerText = itemView.findViewById(R.id.text_title);
        }
    }

    class CheckableViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView titleText;
        TextView subtitleText;
        ImageView iconView;
        AppCompatCheckBox checkBox;

        public CheckableViewHolder(View itemView) {
            super(itemView);
            iconView = itemView.findViewById(R.id.icon);
            titleText = itemView.findViewById(R.id.text_title);
            subtitleText = itemView.findViewById(R.id.subtitle_text);
            checkBox = itemView.findViewById(R.id.view_checkbox);

            itemView.setOnClickListener(this);

        }

        @Override
        public void onClick(View view) {
            // A click that lands between a data change and the next layout has no position and is
            // dropped.
            int position = getAdapterPosition();
            if (position == RecyclerView.NO_POSITION) {
                return;
            }
            SelectableItem item = items.get(position);
            // Only enabled type 3 items flip their checked flag, and the redraw resets the
            // checkbox without firing its listener. The listener is still called for every tap,
            // including type 2 rows and disabled items, whose flags stay unchanged.
            if (3 == item.getType()) {
                if (!item.isDisabled()) {
                    item.setChecked(!item.isChecked());
                    notifyItemChanged(getAdapterPosition());
                }
            }
            listener.onItemChecked(item);
        }
    }

}
