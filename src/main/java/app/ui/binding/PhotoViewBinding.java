/*
 * Binds the activity_photoview layout. bind finds a PhotoView, a content layout, a progress bar,
 * the toolbar_layout include (wrapped by EmptyStateBinding), a caption text, a message text and an
 * ad container, in that order. It throws naming the first ID it cannot find. Fields are final and
 * set only through bind, so a returned binding holds all of them. The root is cast to
 * RelativeLayout only after the last lookup.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.ui.view.photoview.PhotoView;

import androidx.viewbinding.ViewBindings;

public final class PhotoViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The app's own PhotoView type, looked up under R.id.imageView.
   */
  @NonNull
  public final PhotoView photoView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EmptyStateBinding loadingStateBinding;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView errorText;

  /**
   * Found under R.id.ad_container. DetailTabsBinding and NavigationDrawerBinding fill their
   * adContainer from R.id.contentLayout instead, while here contentLayout is a separate field.
   */
  @NonNull
  public final LinearLayout adContainer;

  private PhotoViewBinding(@NonNull RelativeLayout rootView, @NonNull PhotoView photoView,
      @NonNull LinearLayout contentLayout, @NonNull ProgressBar progressBar,
      @NonNull EmptyStateBinding loadingStateBinding, @NonNull TextView captionText,
      @NonNull TextView errorText, @NonNull LinearLayout adContainer) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.loadingStateBinding = loadingStateBinding;
    this.captionText = captionText;
    this.errorText = errorText;
    this.adContainer = adContainer;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true. The inflater never attaches, so bind
   * always receives the inflated RelativeLayout rather than the parent.
   */
  @NonNull
  public static PhotoViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_photoview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imageView;
      PhotoView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.photoProgressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The toolbar include is looked up under R.id.toolbar_layout and bound whole by
      // EmptyStateBinding.
      View emptyStateLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateLayout == null) {
        break missingId;
      }
      // The only check here is that the include exists. Its inner views are resolved by
      // EmptyStateBinding.bind.
      EmptyStateBinding loadingStateBinding = EmptyStateBinding.bind(emptyStateLayout);

      id = R.id.tvCaption;
      TextView captionText = ViewBindings.findChildViewById(rootView, id);
      if (captionText == null) {
        break missingId;
      }

      // errorText is read from R.id.tv_message.
      id = R.id.tv_message;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.ad_container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      return new PhotoViewBinding((RelativeLayout) rootView, photoView, contentLayout, progressBar,
          loadingStateBinding, captionText, errorText, adContainer);
    }
    // Reached only by a break, with id naming the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
