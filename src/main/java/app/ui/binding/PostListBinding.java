package app.ui.binding;

import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Holds the views of one post-list layout. All fields are final and never null; the one root view
 * is stored both as root and as refreshLayout.
 */
public final class PostListBinding {

    @androidx.annotation.NonNull
    public final CardView headerCard;

    @androidx.annotation.NonNull
    public final CardView footerCard;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    @androidx.annotation.NonNull
    public final RelativeLayout emptyContainer;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    private final SwipeRefreshLayout root;

    @androidx.annotation.NonNull
    public final TextView subtitleView;

    @androidx.annotation.NonNull
    public final TextView dateView;

    @androidx.annotation.NonNull
    public final TextView footerView;

    @androidx.annotation.NonNull
    public final TextView authorView;

    @androidx.annotation.NonNull
    public final TextView scoreView;

    @androidx.annotation.NonNull
    public final TextView commentCountView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public static PostListBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent, boolean attachToParent) {
        // Passing false keeps the returned view as the layout root, which is what bind expects.
        // With true the inflater would hand back the parent instead.
        android.view.View root = inflater.inflate(2131558492, parent, false);
        if (attachToParent) {
            // addView(View) appends, so an attached root goes after any children the parent
            // already has.
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static PostListBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
            // Each id is set before its lookup. A break leaves id at the first required view that
            // is missing. Because lookups run in ascending id order, adding a view means keeping
            // that order for the reported id to stay the lowest missing one.
            int id;
            missingId: {
                id = 2131362025;
                CardView headerCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (headerCard == null) break missingId;
                id = 2131362029;
                CardView footerCard = (CardView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (footerCard == null) break missingId;
                id = 2131362403;
                ProgressBar progressBar = (ProgressBar) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (progressBar == null) break missingId;
                id = 2131362439;
                RelativeLayout emptyContainer = (RelativeLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (emptyContainer == null) break missingId;
                id = 2131362453;
                RecyclerView recyclerView = (RecyclerView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) break missingId;
                // The root doubles as refreshLayout. A root of any other type throws
                // ClassCastException here instead of the missing-id exception.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                id = 2131362585;
                TextView titleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (titleView == null) break missingId;
                id = 2131362586;
                TextView subtitleView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (subtitleView == null) break missingId;
                id = 2131362588;
                TextView authorView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (authorView == null) break missingId;
                id = 2131362593;
                TextView dateView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (dateView == null) break missingId;
                id = 2131362598;
                TextView scoreView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (scoreView == null) break missingId;
                id = 2131362608;
                TextView commentCountView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (commentCountView == null) break missingId;
                id = 2131362620;
                TextView footerView = (TextView) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (footerView == null) break missingId;
                // Seven of these arguments are TextViews matched only by position. Reordering
                // title, subtitle, author, date, score, comment count or footer compiles silently
                // and binds the wrong views.
                return new PostListBinding((SwipeRefreshLayout) rootView, headerCard, footerCard, progressBar, emptyContainer, recyclerView, refreshLayout, titleView, subtitleView, authorView, dateView, scoreView, commentCountView, footerView);
            }
            // getResourceName gives the "package:type/entry" form, and the message appends it
            // after the prefix. If the id is unknown to these resources, getResourceName throws
            // Resources.NotFoundException before the intended exception.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private PostListBinding(@androidx.annotation.NonNull SwipeRefreshLayout root, @androidx.annotation.NonNull CardView headerCard, @androidx.annotation.NonNull CardView footerCard, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull RelativeLayout emptyContainer, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView authorView, @androidx.annotation.NonNull TextView dateView, @androidx.annotation.NonNull TextView scoreView, @androidx.annotation.NonNull TextView commentCountView, @androidx.annotation.NonNull TextView footerView) {
        this.root = root;
        this.headerCard = headerCard;
        this.footerCard = footerCard;
        this.progressBar = progressBar;
        this.emptyContainer = emptyContainer;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.authorView = authorView;
        this.dateView = dateView;
        this.scoreView = scoreView;
        this.commentCountView = commentCountView;
        this.footerView = footerView;
    }

    @androidx.annotation.NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
