package app.swipe;

import app.touch.ItemMoveCallback;

/** The touch callback of the manage-subreddits list: rows are reordered by their drag handle. */
public class SubredditSwipeCallback extends ItemMoveCallback {

    public SubredditSwipeCallback(ItemTouchListener listener) {
        super(listener);
    }
}
