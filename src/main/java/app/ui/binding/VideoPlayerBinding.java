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

import viewlookup.ViewLookup;

/**
 * Typed references to the views of R.layout.activity_videoview. bind returns only when the player,
 * the progress bar and the error include are all present.
 */
public final class VideoPlayerBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final PlayerView playerView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final ErrorStateBinding errorStateBinding;

  private VideoPlayerBinding(@NonNull RelativeLayout rootView, @NonNull PlayerView playerView,
      @NonNull ProgressBar progressBar, @NonNull ErrorStateBinding errorStateBinding) {
    this.rootView = rootView;
    this.playerView = playerView;
    this.progressBar = progressBar;
    this.errorStateBinding = errorStateBinding;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attaching is done by addView below, and
    // that call needs a non-null parent.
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
      PlayerView playerView = (PlayerView) ViewLookup.findChildView(rootView, id);
      if (playerView == null) {
        break missingId;
      }

      id = R.id.videoProgressBar;
      ProgressBar progressBar = (ProgressBar) ViewLookup.findChildView(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The error-state include is looked up under R.id.toolbar_layout and bound as a whole by
      // ErrorStateBinding.
      View emptyStateLayout = ViewLookup.findChildView(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      ErrorStateBinding errorStateBinding = ErrorStateBinding.bind(emptyStateLayout);

      return new VideoPlayerBinding((RelativeLayout) rootView, playerView, progressBar,
          errorStateBinding);
    }
    // id still holds the first ID that was not found, so the message names that view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
