package app.feed2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

/**
 * Caches a card layout's child views once, along with the list type and the card colors for new
 * and read messages. An id missing from the inflated layout leaves its field null.
 */
public class PostCardHolder {

    public int listType;
    public CardView cardView;
    public int newMessageColor;
    public int readMessageColor = 0;
    public ImageView thumbnailView;
    public TextView titleView;
    public TextView ageView;
    public TextView destLabel;
    public TextView authorView;
    public TextView inLabel;
    public TextView subredditView;
    public TextView bodyView;
    public TextView subjectView;


    public PostCardHolder(View view, int listType, int newMessageColor, int readMessageColor) {
        this.cardView = view.findViewById(2131362028);
        this.thumbnailView = view.findViewById(2131362213);
        this.titleView = view.findViewById(2131362611);
        this.ageView = view.findViewById(2131362641);
        this.destLabel = view.findViewById(2131362644);
        this.authorView = view.findViewById(2131362648);
        this.inLabel = view.findViewById(2131362650);
        this.subredditView = view.findViewById(2131362635);
        this.subjectView = view.findViewById(2131362633);
        this.bodyView = view.findViewById(2131362608);

        this.listType = listType;
        this.newMessageColor = newMessageColor;
        // This overwrites the default of 0.
        this.readMessageColor = readMessageColor;
    }
}
