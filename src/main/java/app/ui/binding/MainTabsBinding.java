/*
 * Binds the activity_main layout. bind looks up a coordinator layout, a tab layout, the toolbar
 * view and a view pager by ID, in that order, and wraps the toolbar in a ToolbarBinding. It builds
 * the immutable binding only when all four are found. A missing view ends the lookups with an
 * exception that names its ID, and the root is cast to RelativeLayout last.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class MainTabsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ToolbarBinding toolbarBinding;

  @NonNull
  public final ViewPager viewPager;

  private MainTabsBinding(@NonNull RelativeLayout rootView,
      @NonNull CoordinatorLayout coordinatorLayout, @NonNull TabLayout tabLayout,
      @NonNull ToolbarBinding toolbarBinding, @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.coordinatorLayout = coordinatorLayout;
    this.tabLayout = tabLayout;
    this.toolbarBinding = toolbarBinding;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent may be null only when attachToParent is false. The inflater never attaches, so the
   * returned root is the inflated view itself, which bind then searches.
   */
  @NonNull
  public static MainTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainTabsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This layout uses the IDs coordinatorLayout and viewPager, whereas DetailTabsBinding looks
      // up coordinator_layout and view_pager. The two sets of IDs are not interchangeable.
      id = R.id.coordinatorLayout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (toolbarLayout == null) {
        break missingId;
      }
      // The view with ID toolbar is handed to ToolbarBinding as it is. VideoPlayerBinding instead
      // passes the toolbar it finds inside its include.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbarLayout);

      id = R.id.viewPager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      return new MainTabsBinding((RelativeLayout) rootView, coordinatorLayout, tabLayout,
          toolbarBinding, viewPager);
    }
    // Reached only through a break, with id holding the ID of the first view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
