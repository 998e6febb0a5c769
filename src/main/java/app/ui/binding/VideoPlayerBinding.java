/*
 * Inflates activity_videoview and resolves an ExoPlayer PlayerView and a progress bar, then builds
 * a ToolbarBinding. Each ID is checked in that order, and the first one absent produces an
 * exception with its resource name. The ToolbarBinding is built from a view nested inside the
 * include rather than from the include itself.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrovia.reddit.R;
import com.google.android.exoplayer2.ui.PlayerView;

import androidx.viewbinding.ViewBindings;

/**
 * Typed references to the views of R.layout.activity_videoview. bind returns only when the player,
 * the progress bar and the toolbar include are all present.
 */
public final class VideoPlayerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Named toolbarLayout, but it holds a ToolbarBinding rather than a layout view.
   */
  @NonNull
  public final ToolbarBinding toolbarLayout;

  private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ToolbarBinding toolbarLayout) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.toolbarLayout = toolbarLayout;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater never attaches, so bind
   * always receives the inflated root.
   */
  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_videoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.player_view;
      PlayerView playerView = ViewBindings.findChildViewById(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar include is looked up under R.id.toolbar_layout, and its Toolbar is bound by
      // ToolbarBinding.
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // The inner view is found with findViewById on the include, and no break follows. The
      // missing-view message can therefore only name player_view, videoProgressBar or
      // toolbar_layout.
      ToolbarBinding toolbarLayout = ToolbarBinding.bind(emptyStateLayout.findViewById(R.id.toolbar));

      return new VideoPlayerBinding((RelativeLayout) rootView, playerView, progressBar,
          toolbarLayout);
    }
    // Reached only by a break, with id naming the first of the three checked views that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
