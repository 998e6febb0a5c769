package app.model;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The list row whose media is nearest the middle of the screen: its holder, its distance from the
 * middle, its position and the top of its media on screen.
 */
public class ScrollTarget {
    public final RecyclerView.ViewHolder holder;
    public final int distance;
    public final int position;
    public final int top;

    public ScrollTarget(RecyclerView.ViewHolder holder, int distance, int position, int top) {
        this.holder = holder;
        this.distance = distance;
        this.position = position;
        this.top = top;
    }
}
