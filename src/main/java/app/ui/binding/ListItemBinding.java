/*
 * Binds the one_text_list layout, whose only required children are a LinearLayout with ID
 * container and a toolbar view wrapped in a ToolbarBinding. inflate builds the tree, and bind
 * checks both children before returning an instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.reddit.R;

public final class ListItemBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the view with ID container.
   */
  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final ToolbarBinding toolbar;

  private ListItemBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout adContainer,
      @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.adContainer = adContainer;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the next lines, which need a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.one_text_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // If container is missing, binding stops at once with id still at the container ID, and the
      // toolbar is never looked up.
      id = R.id.container;
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new ListItemBinding((RelativeLayout) rootView, adContainer, toolbarBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
