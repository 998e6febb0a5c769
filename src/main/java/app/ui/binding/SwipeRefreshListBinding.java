/*
 * Binds the activity_swipe_listview layout. bind makes ten lookups in a fixed order: a card view,
 * a nested scroll view, two progress bars, two RecyclerViews, a SwipeRefreshLayout, the
 * toolbar_layout include (wrapped by EmptyStateBinding), and two text views. The first lookup that
 * returns null stops the sequence and throws with that view's resource name. The root is cast to
 * RelativeLayout only after every lookup has succeeded. Fields are final and set once, so a
 * returned binding never holds a missing view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lorrovia.reddit.R;

import androidx.viewbinding.ViewBindings;

public final class SwipeRefreshListBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Read from R.id.progressBar_cyclic. The primary and secondary names follow whether the ID
   * carries the _cyclic suffix.
   */
  @NonNull
  public final ProgressBar secondaryProgressBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Read from R.id.recycler_view_cyclic, paired with recyclerView from R.id.recycler_view.
   */
  @NonNull
  public final RecyclerView secondaryRecyclerView;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  /**
   * A nested binding over the R.id.toolbar_layout include, not a view.
   */
  @NonNull
  public final EmptyStateBinding emptyStateBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private SwipeRefreshListBinding(@NonNull RelativeLayout rootView, @NonNull CardView cardView,
      @NonNull NestedScrollView scrollView, @NonNull ProgressBar progressBar,
      @NonNull ProgressBar secondaryProgressBar, @NonNull RecyclerView recyclerView,
      @NonNull RecyclerView secondaryRecyclerView,
      @NonNull SwipeRefreshLayout swipeRefreshLayout,
      @NonNull EmptyStateBinding emptyStateBinding, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.scrollView = scrollView;
    this.progressBar = progressBar;
    this.secondaryProgressBar = secondaryProgressBar;
    this.recyclerView = recyclerView;
    this.secondaryRecyclerView = secondaryRecyclerView;
    this.swipeRefreshLayout = swipeRefreshLayout;
    this.emptyStateBinding = emptyStateBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater never attaches, so bind
   * receives the inflated root and not the parent.
   */
  @NonNull
  public static SwipeRefreshListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_swipe_listview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before each lookup, so on a null result the break leaves it naming that view.
   * For example, if recycler_view_cyclic is missing, the six lookups before it have run,
   * swipe_refresh_layout and later IDs are never searched, and the message names
   * recycler_view_cyclic.
   */
  @NonNull
  public static SwipeRefreshListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.nested_scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.progressBar_cyclic;
      ProgressBar secondaryProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (secondaryProgressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.recycler_view_cyclic;
      RecyclerView secondaryRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondaryRecyclerView == null) {
        break missingId;
      }

      id = R.id.swipe_refresh_layout;
      SwipeRefreshLayout swipeRefreshLayout = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefreshLayout == null) {
        break missingId;
      }

      // Checked first as a plain View, so its absence is reported under toolbar_layout before
      // EmptyStateBinding sees it.
      id = R.id.toolbar_layout;
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      EmptyStateBinding emptyStateBinding = EmptyStateBinding.bind(emptyStateLayout);

      id = R.id.tvTitle;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The cast comes after every lookup. A root of another type fails here with
      // ClassCastException rather than with the missing-view message.
      return new SwipeRefreshListBinding((RelativeLayout) rootView, cardView, scrollView,
          progressBar, secondaryProgressBar, recyclerView, secondaryRecyclerView,
          swipeRefreshLayout, emptyStateBinding, titleText, subtitleText);
    }
    // Reached only through a break. getResourceName gives the package:type/entry form of the
    // failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
