/*
 * Binds a view tree whose root must be a SwipeRefreshLayout, keeping typed references to its
 * scroll, list, card, progress and text views plus two nested bindings built over sub-views.
 * inflate creates the tree from a fixed layout resource and hands it to bind; bind can also be
 * called directly on an existing view. bind looks up each required ID in turn and delegates the
 * stats and user sub-views to CommentHeaderBinding.bind and UserProfileBinding.bind. It either
 * returns a fully populated instance or throws a NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBindings;

public final class FeedBinding {

    @androidx.annotation.NonNull
    public final CardView cardView;

    @androidx.annotation.NonNull
    public final LinearLayout content;

    @androidx.annotation.NonNull
    public final NestedScrollView scrollView;

    @androidx.annotation.NonNull
    public final ProgressBar progressBar;

    /**
     * Binding over the sub-view found for its ID; its fields, including a further nested vote bar
     * binding, are resolved under that sub-view only.
     */
    @androidx.annotation.NonNull
    public final CommentHeaderBinding statsBinding;

    @androidx.annotation.NonNull
    public final UserProfileBinding userBinding;

    /**
     * Same object as root: both are rootView cast to SwipeRefreshLayout.
     */
    @androidx.annotation.NonNull
    public final SwipeRefreshLayout refreshLayout;

    @androidx.annotation.NonNull
    private final SwipeRefreshLayout root;

    @androidx.annotation.NonNull
    public final RecyclerView recyclerView;

    @androidx.annotation.NonNull
    public final TextView subtitleView;

    @androidx.annotation.NonNull
    public final TextView titleView;

    @androidx.annotation.NonNull
    public final TextView bodyView;

    /**
     * The layout is inflated with attachToRoot false, so parent only supplies layout parameters,
     * and is then added by hand when attachToParent is true. If bind then throws, the view has
     * already been added to parent.
     */
    @androidx.annotation.NonNull
    public static FeedBinding inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131558491, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FeedBinding bind(@androidx.annotation.NonNull android.view.View rootView) {
            int id;
            // id tracks the ID being searched, and a break out of this block leaves it unchanged.
            // For example, if the progress bar lookup returns null, id still holds that ID and the
            // message names that resource.
            missingId: {
                id = 2131362026;
                CardView cardView = ViewBindings.findChildViewById(rootView, id);
                if (cardView == null) break missingId;
                id = 2131362253;
                LinearLayout content = ViewBindings.findChildViewById(rootView, id);
                if (content == null) break missingId;
                id = 2131362380;
                NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                if (scrollView == null) break missingId;
                id = 2131362403;
                ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
                if (progressBar == null) break missingId;
                id = 2131362415;
                View statsBinding = ViewBindings.findChildViewById(rootView, id);
                if (statsBinding == null) break missingId;
                // A missing view inside the stats sub-view throws from within this call, before
                // any of the remaining lookups here, so that error takes precedence over any later
                // missing ID in this layout.
                CommentHeaderBinding binding_statsBinding = CommentHeaderBinding.bind(statsBinding);
                id = 2131362416;
                View userBinding = ViewBindings.findChildViewById(rootView, id);
                if (userBinding == null) break missingId;
                UserProfileBinding binding_userBinding = UserProfileBinding.bind(userBinding);
                id = 2131362447;
                RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
                if (recyclerView == null) break missingId;
                // The root itself is the refresh layout, so it is cast rather than looked up; a
                // root of any other type fails here with a ClassCastException.
                SwipeRefreshLayout refreshLayout = (SwipeRefreshLayout) rootView;
                id = 2131362599;
                TextView titleView = ViewBindings.findChildViewById(rootView, id);
                if (titleView == null) break missingId;
                id = 2131362606;
                TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
                if (subtitleView == null) break missingId;
                id = 2131362608;
                TextView bodyView = ViewBindings.findChildViewById(rootView, id);
                if (bodyView == null) break missingId;
                return new FeedBinding((SwipeRefreshLayout) rootView, cardView, content, scrollView, progressBar, binding_statsBinding, binding_userBinding, recyclerView, refreshLayout, titleView, subtitleView, bodyView);
            }
            // getResourceName turns the numeric ID into its package:type/entry name for the
            // message.
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FeedBinding(@androidx.annotation.NonNull SwipeRefreshLayout root, @androidx.annotation.NonNull CardView cardView, @androidx.annotation.NonNull LinearLayout content, @androidx.annotation.NonNull NestedScrollView scrollView, @androidx.annotation.NonNull ProgressBar progressBar, @androidx.annotation.NonNull CommentHeaderBinding statsBinding, @androidx.annotation.NonNull UserProfileBinding userBinding, @androidx.annotation.NonNull RecyclerView recyclerView, @androidx.annotation.NonNull SwipeRefreshLayout refreshLayout, @androidx.annotation.NonNull TextView titleView, @androidx.annotation.NonNull TextView subtitleView, @androidx.annotation.NonNull TextView bodyView) {
        this.root = root;
        this.cardView = cardView;
        this.content = content;
        this.scrollView = scrollView;
        this.progressBar = progressBar;
        this.statsBinding = statsBinding;
        this.userBinding = userBinding;
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.bodyView = bodyView;
    }

    @androidx.annotation.NonNull
    public SwipeRefreshLayout getRoot() {
        return root;
    }
}
