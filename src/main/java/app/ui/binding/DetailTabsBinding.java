/*
 * Turns the activity_detailsview layout into one object that holds typed references to fourteen of
 * its views and a nested StatsHeaderBinding. The inflate methods create the view tree and pass its
 * root to bind. bind finds each view by ID in a fixed order, stops at the first one that is
 * missing, and throws an exception naming that ID. Every field is final and is set once by the
 * private constructor, which only bind calls. A caller therefore gets either a fully populated
 * binding or an exception, never a partial one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;

import androidx.viewbinding.ViewBindings;

public final class DetailTabsBinding {
  /**
   * Kept private and exposed only through getRootView. It is the same object bind received, cast
   * to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final TabLayout tabLayout;

  /**
   * This is not a view but a second binding built over the R.id.toolbar_layout include, so the
   * include's inner views are reached as fields of statsBinding.
   */
  @NonNull
  public final StatsHeaderBinding statsBinding;

  @NonNull
  public final TextView karmaText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView usernameText;

  @NonNull
  public final ViewPager viewPager;

  private DetailTabsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
      @NonNull LinearLayout adContainer, @NonNull LinearLayout footerContainer,
      @NonNull TabLayout tabLayout, @NonNull StatsHeaderBinding statsBinding,
      @NonNull TextView karmaText, @NonNull TextView nameText, @NonNull TextView usernameText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.adContainer = adContainer;
    this.footerContainer = footerContainer;
    this.tabLayout = tabLayout;
    this.statsBinding = statsBinding;
    this.karmaText = karmaText;
    this.nameText = nameText;
    this.usernameText = usernameText;
    this.viewPager = viewPager;
  }

  /**
   * Returns the root that was inflated or passed to bind. This is the view to hand to
   * setContentView or to add to a parent.
   */
  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-generated layout params and is not
   * attached; the caller must place it.
   */
  @NonNull
  public static DetailTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, because addView is called on it directly.
   * The inflater is always told not to attach, since an attaching inflate returns the parent
   * instead of the new root, and bind needs the root. parent is still passed so that the root's
   * layout params are generated for that parent's type.
   */
  @NonNull
  public static DetailTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_detailsview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step stores the ID in id before its lookup. When a lookup returns null, the break
   * therefore leaves id naming the view that was missing. For example, if btnRight is absent, the
   * block exits right after btnLeft was found, and the message ends with the resource name of
   * btnRight, such as <package>:id/btnRight.
   */
  @NonNull
  public static DetailTabsBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labeled block is the only way to reach the throw below; the success
    // path returns from inside it.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView leftImage = ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView rightImage = ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // adContainer and footerContainer come from R.id.contentLayout and R.id.footerContainer.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }
      // The include is first found as a plain View, so its absence is reported under
      // toolbar_layout. Only after that is the include bound whole by StatsHeaderBinding.
      StatsHeaderBinding statsBinding = StatsHeaderBinding.bind(statsLayout);

      id = R.id.subredditTxt;
      // karmaText, nameText and usernameText map to subredditTxt, nameTxt and statusTxt.
      TextView karmaText = ViewBindings.findChildViewById(rootView, id);
      if (karmaText == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView usernameText = ViewBindings.findChildViewById(rootView, id);
      if (usernameText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here. A root of any other type still passes
      // through every lookup and then fails with ClassCastException, not with the missing-view
      // message.
      return new DetailTabsBinding((RelativeLayout) rootView, appBarLayout, firstButton,
          secondButton, coordinatorLayout, collapsingToolbarLayout, leftImage, rightImage,
          adContainer, footerContainer, tabLayout, statsBinding, karmaText, nameText,
          usernameText, viewPager);
    }
    // getResourceName turns the numeric ID into its package:type/entry name so the message is
    // readable. It runs only on the failure path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
