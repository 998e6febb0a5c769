/*
 * Looks up four header views inside the given root and keeps them as final fields; unlike the
 * screen bindings, it keeps no reference to the root itself. bind fails fast, naming the missing
 * view's resource, rather than returning a binding with a null field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.reddit.R;

/**
 * Typed references to the views of the header include (R.id.toolbar_layout) of R.layout.nav_drawer,
 * laid out by R.layout.layout_subreddit_header.
 */
public final class StatsHeaderBinding {
  @NonNull
  public final LinearLayout collapsedHeader;

  @NonNull
  public final LinearLayout stickyHeader;

  @NonNull
  public final AppCompatImageView thumbnailImage;

  @NonNull
  public final LinearLayout statsContainer;

  private StatsHeaderBinding(@NonNull LinearLayout collapsedHeader,
      @NonNull LinearLayout stickyHeader, @NonNull AppCompatImageView thumbnailImage,
      @NonNull LinearLayout statsContainer) {
    this.collapsedHeader = collapsedHeader;
    this.stickyHeader = stickyHeader;
    this.thumbnailImage = thumbnailImage;
    this.statsContainer = statsContainer;
  }

  @NonNull
  public static StatsHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes its id before searching. When a break leaves this block, id still names the
    // view that was not found, so the code below can report it.
    missingId: {
      id = R.id.collapsed_header;
      LinearLayout collapsedHeader = ViewBindings.findChildViewById(rootView, id);
      if (collapsedHeader == null) {
        break missingId;
      }

      id = R.id.sticky_header;
      LinearLayout stickyHeader = ViewBindings.findChildViewById(rootView, id);
      if (stickyHeader == null) {
        break missingId;
      }

      id = R.id.thumbnail_image;
      AppCompatImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      id = R.id.stats_container;
      LinearLayout statsContainer = ViewBindings.findChildViewById(rootView, id);
      if (statsContainer == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded, in the order collapsed, sticky, thumbnail,
      // stats.
      return new StatsHeaderBinding(collapsedHeader, stickyHeader, thumbnailImage, statsContainer);
    }
    // getResourceName turns the numeric id into its full resource name, e.g. one ending in
    // id/sticky_header, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
