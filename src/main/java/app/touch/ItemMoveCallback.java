/*
 * Lets rows be dragged only vertically and never swiped, and a drag starts only through the
 * helper's startDrag. Each swap during a drag goes to the listener at once. Pick-up and drop reach
 * the listener only for subreddit rows, cast to their holder type.
 */
package app.touch;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.feed.ReorderableSubredditAdapter;

/**
 * Drag-to-reorder for the subreddit list: rows move up and down, a drag starts from the row's
 * handle (the adapter calls startDrag), and the listener hears each move, the pick-up and the drop.
 */
public class ItemMoveCallback extends ItemTouchHelper.Callback {

    private final ItemTouchListener listener;

    public ItemMoveCallback(ItemTouchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // Off, so a long press anywhere on the row starts no drag.
        return false;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Drag directions are UP|DOWN and swipe directions are 0, so rows cannot be moved
        // sideways.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                          @NonNull RecyclerView.ViewHolder target) {
        // Positions are read fresh at each move. Returning true tells the helper the swap
        // happened, so it may call again from the new spot, e.g. 2→3 then 3→4.
        listener.onItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        // Reports the pick-up only for a drag on a subreddit row; other states and holders go
        // straight to the superclass.
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG
                && viewHolder instanceof ReorderableSubredditAdapter.SubredditViewHolder) {
            listener.onItemSelected((ReorderableSubredditAdapter.SubredditViewHolder) viewHolder);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The superclass resets the row's drawn state first, and only then does the listener hear
        // of the drop.
        super.clearView(recyclerView, viewHolder);
        if (viewHolder instanceof ReorderableSubredditAdapter.SubredditViewHolder) {
            listener.onItemClear((ReorderableSubredditAdapter.SubredditViewHolder) viewHolder);
        }
    }

    public interface ItemTouchListener {
        void onItemMoved(int fromPosition, int toPosition);

        void onItemSelected(ReorderableSubredditAdapter.SubredditViewHolder holder);

        void onItemClear(ReorderableSubredditAdapter.SubredditViewHolder holder);
    }
}
