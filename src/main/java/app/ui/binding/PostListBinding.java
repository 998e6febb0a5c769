/*
 * Binds a view tree rooted at a SwipeRefreshLayout that holds two cards, a progress bar, a
 * RelativeLayout container, a list and seven text views. inflate creates the tree from its layout
 * resource and calls bind. bind resolves twelve child IDs in ascending order, casts each to its
 * expected type, and hands everything to the private constructor. A missing child ends bind with a
 * NullPointerException naming that ID, so a returned instance has every field set; getRoot returns
 * the refresh layout.
 */
package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

public final class PostListBinding {

    @androidx.annotation.NonNull
    public final CardView headerCard;

    @androidx.annotation.NonNull
    public final CardView trophiesCard;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final RelativeLayout emptyContainer;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    /**
     * Same instance as root; bind casts rootView for both.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    private final SwipeRefreshLayout root;

    @androidx.annotation.NonNull
    public final TextView awarderKarmaView;

    @androidx.annotation.NonNull
    public final TextView commentKarmaView;

    @androidx.annotation.NonNull
    public final TextView totalKarmaView;

    @androidx.annotation.NonNull
    public final TextView cakeDayView;

    @androidx.annotation.NonNull
    public final TextView descriptionView;

    @androidx.annotation.NonNull
    public final TextView trophiesLabel;

    @androidx.annotation.NonNull
    public final TextView awardeeKarmaView;

    /**
     * attachToRoot is passed as false so parent only supplies layout parameters. When
     * attachToParent is true, the view is added to parent before bind runs, so a failing bind
     * leaves it attached.
     */
    @androidx.annotation.NonNull
    public static PostListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131558492, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Lookups are relative to rootView, so an ID that also appears in another binding is resolved
     * independently here.
     */
    @androidx.annotation.NonNull
    public static PostListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
            int id;
            // id is written before each search and left untouched by break, so the code after this
            // block reports exactly the lookup that came back null. For example, if the container
            // after the progress bar is absent, the card and progress bar checks have passed and
            // the message names that container's ID.
            missingId: {
                id = 2131362025;
                // Each explicit cast throws ClassCastException if the view under that ID has a
                // different class, which is distinct from the missing-view NullPointerException.
                CardView headerCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (headerCard == null) break missingId;
                id = 2131362029;
                CardView trophiesCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (trophiesCard == null) break missingId;
                id = 2131362403;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (progressBar == null) break missingId;
                id = 2131362439;
                RelativeLayout emptyContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (emptyContainer == null) break missingId;
                id = 2131362453;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) break missingId;
                // The root is the refresh layout itself, so no lookup is made; a root of another
                // type throws ClassCastException here.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                id = 2131362585;
                TextView awardeeKarmaView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (awardeeKarmaView == null) break missingId;
                id = 2131362586;
                TextView awarderKarmaView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (awarderKarmaView == null) break missingId;
                id = 2131362588;
                TextView cakeDayView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (cakeDayView == null) break missingId;
                id = 2131362593;
                TextView commentKarmaView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (commentKarmaView == null) break missingId;
                id = 2131362598;
                TextView descriptionView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (descriptionView == null) break missingId;
                id = 2131362608;
                TextView trophiesLabel = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (trophiesLabel == null) break missingId;
                id = 2131362620;
                TextView totalKarmaView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (totalKarmaView == null) break missingId;
                // Seven of these arguments are TextViews matched only by position. Reordering the
                // karma, cake day, description or trophies label views compiles silently and binds
                // the wrong views.
                return new PostListBinding((SwipeRefreshLayout) rootView, headerCard, trophiesCard, progressBar, emptyContainer, recyclerView, refreshLayout, awardeeKarmaView, awarderKarmaView, cakeDayView, commentKarmaView, descriptionView, trophiesLabel, totalKarmaView);
            }
            // getResourceName renders the ID as its resource name so the message identifies the
            // view in the layout.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PostListBinding(@androidx.annotation.NonNull SwipeRefreshLayout root, @androidx.annotation.NonNull CardView headerCard, @androidx.annotation.NonNull CardView trophiesCard, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull RelativeLayout emptyContainer, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout, @androidx.annotation.NonNull TextView awardeeKarmaView, @androidx.annotation.NonNull TextView awarderKarmaView, @androidx.annotation.NonNull TextView cakeDayView, @androidx.annotation.NonNull TextView commentKarmaView, @androidx.annotation.NonNull TextView descriptionView, @androidx.annotation.NonNull TextView trophiesLabel, @androidx.annotation.NonNull TextView totalKarmaView) {
        this.root = root;
        this.headerCard = headerCard;
        this.trophiesCard = trophiesCard;
        this.progressBar = progressBar;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.awardeeKarmaView = awardeeKarmaView;
        this.awarderKarmaView = awarderKarmaView;
        this.cakeDayView = cakeDayView;
        this.commentKarmaView = commentKarmaView;
        this.descriptionView = descriptionView;
        this.trophiesLabel = trophiesLabel;
        this.totalKarmaView = totalKarmaView;
    }

    /**
     * Returns the same object as the public refreshLayout field.
     */
    @androidx.annotation.NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
