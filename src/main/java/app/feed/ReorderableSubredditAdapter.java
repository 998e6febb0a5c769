/*
 * Backs an editable subreddit list that the user can drag to reorder and trim, with rows built
 * from Subreddit2 entries in the caller's list, which getSubreddits returns directly. A drag
 * starts when the handle sees ACTION_DOWN and calls startDrag on the ItemTouchHelper from
 * setItemTouchHelper, so that setter must run before any row is touched. The ItemTouchListener
 * methods tint the row when it is picked up, shift list entries as it moves, and on release
 * restore the background and notify OnSubredditsChangedListener. The remove button also notifies
 * that listener. Row colours follow the key_theme preference.
 */
package app.feed;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;

import app.data.Subreddit2;
import app.store.PreferenceStore;
import app.touch.ItemMoveCallback;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ReorderableSubredditAdapter extends RecyclerView.Adapter implements ItemMoveCallback.ItemTouchListener
{
    /**
     * Replaced by the constructor's list, which moves, inserts and removals then change in place.
     */
    private List subreddits = new ArrayList<>();
    private ItemTouchHelper itemTouchHelper;
    private OnSubredditsChangedListener changeListener;

    public ReorderableSubredditAdapter(List subreddits, OnSubredditsChangedListener changeListener)
    {
        this.subreddits = subreddits;
        this.changeListener = changeListener;
    }

    /**
     * New entries go to the top, and notifyItemInserted(0) updates only that row.
     */
    public void addSubreddit(Subreddit2 item)
    {
        subreddits.add(0, item);
        notifyItemInserted(0);
    }

    public List getSubreddits()
    {
        return subreddits;
    }

    /**
     * Matching ignores case, and "home" always counts as subscribed even when it is not in the
     * list. For example, "AskReddit" matches an entry named "askreddit". The name must be
     * non-null.
     */
    public boolean isSubscribed(String name)
    {
        if ("home".equals(name.toLowerCase()))
            return true;

        for (Subreddit2 sub : (List<Subreddit2>) subreddits)
        {
            if (sub.getSubredditName().toLowerCase().equals(name.toLowerCase()))
                return true;
        }

        return false;
    }

    public void bindItem(SubredditViewHolder holder, int position)
    {
        Subreddit2 item = (Subreddit2) subreddits.get(position);

        holder.nameView.setText(item.getSubredditName());

        // INVISIBLE rather than GONE hides the button on default entries while keeping its space
        // in the row.
        if (item.isDefault())
            holder.removeButton.setVisibility(View.INVISIBLE);
        else
            holder.removeButton.setVisibility(View.VISIBLE);

        // key_theme defaults to 1: 1 uses bgLight, 2 uses bgDark and 3 uses bgBlack, and any other
        // value leaves the background as it was.
        if (1 == PreferenceStore.getInt("key_theme", 1))
        {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.bgLight));
        }
        else if (2 == PreferenceStore.getInt("key_theme", 1))
        {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources().getColor(R.color.bgDark));
        }
        else if (3 == PreferenceStore.getInt("key_theme", 1))
        {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.bgBlack));
        }
    }

    @NonNull
    @Override
    public SubredditViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType)
    {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_reorderable_subreddit_1, parent, false);
        return new SubredditViewHolder(v);
    }

    public void setItemTouchHelper(ItemTouchHelper itemTouchHelper)
    {
        this.itemTouchHelper = itemTouchHelper;
    }

    /**
     * Sets the highlight for the row being dragged. Unlike bindItem, every theme other than 1 or 2
     * falls through to whitePressedBlack.
     */
    @Override
    public void onItemSelected(SubredditViewHolder holder)
    {
        if (1 == PreferenceStore.getInt("key_theme", 1))
        {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.whitePressed));
        }
        else if (2 == PreferenceStore.getInt("key_theme", 1))
        {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.whitePressedDark));
        }
        else
        {
            holder.itemView.setBackgroundColor(holder.itemView.getContext().getResources()
                    .getColor(R.color.whitePressedBlack));
        }
    }

    @Override
    public void onItemMoved(int fromPosition, int toPosition)
    {
        // Adjacent swaps carry one entry across while the others keep their order. For example,
        // moving 1 to 3 on [A,B,C,D]: swapping 1 and 2 gives [A,C,B,D], then swapping 2 and 3
        // gives [A,C,D,B].
        if (fromPosition < toPosition)
        {
            for (int i = fromPosition; i < toPosition; i++)
                Collections.swap(subreddits, i, i + 1);
        }
        else
        {
            for (int i = fromPosition; i > toPosition; i--)
                Collections.swap(subreddits, i, i - 1);
        }

        // A single move notification matches the one-entry shift done above.
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemClear(SubredditViewHolder viewHolder)
    {
        // The listener is told once per drag, when it ends, not on each step of onItemMoved.
        changeListener.onSubredditsChanged();

        // Restores the same theme background that bindItem applies.
        if (1 == PreferenceStore.getInt("key_theme", 1))
        {
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources()
                    .getColor(R.color.bgLight));
        }
        else if (2 == PreferenceStore.getInt("key_theme", 1))
        {
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources()
                    .getColor(R.color.bgDark));
        }
        else if (3 == PreferenceStore.getInt("key_theme", 1))
        {
            viewHolder.itemView.setBackgroundColor(viewHolder.itemView.getContext().getResources()
                    .getColor(R.color.bgBlack));
        }
    }

    @Override
    public int getItemCount()
    {
        return subreddits.size();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position)
    {
        bindItem((SubredditViewHolder) holder, position);
    }

    public class SubredditViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
            View.OnTouchListener
    {
        TextView nameView;
        ImageView removeButton;
        ImageView dragHandle;

        public SubredditViewHolder(View itemView)
        {
            super(itemView);

            nameView = itemView.findViewById(R.id.subreddit_name_view);
            removeButton = itemView.findViewById(R.id.remove_button);
            dragHandle = itemView.findViewById(R.id.drag_handle);
            dragHandle.setOnTouchListener(this);
            removeButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v)
        {
            if (v.getId() == R.id.remove_button)
            {
                try
                {
                    // The entry is removed from the caller's list, the listener is told, and then
                    // the row removal is announced; any exception in these steps is caught and
                    // ignored.
                    subreddits.remove(getAdapterPosition());

                    changeListener.onSubredditsChanged();

                    notifyItemRemoved(getAdapterPosition());
                } catch (Exception e)
                {

                }
            }
        }

        @SuppressLint("ClickableViewAccessibility")
        @Override
        public boolean onTouch(View v, MotionEvent event)
        {
            if (v.getId() == R.id.drag_handle)
            {
                // The drag begins as soon as the handle is pressed, with no long press needed.
                // Returning false leaves the event unconsumed.
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN)
                    itemTouchHelper.startDrag(this);
            }

            return false;
        }
    }

    /**
     * Implemented by the host so it hears about removals and finished drags.
     */
    public interface OnSubredditsChangedListener
    {
        void onSubredditsChanged();
    }
}
