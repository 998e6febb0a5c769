package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * The toolbar include (R.id.toolbar_layout) of R.layout.activity_swipe_listview, bound whole. The
 * screen reaches its Toolbar through BaseActivity.setupToolbar (R.id.toolbar).
 */
public final class EmptyStateBinding {
  @NonNull
  private final View rootView;

  private EmptyStateBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @NonNull
  public static EmptyStateBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new EmptyStateBinding(rootView);
  }
}
