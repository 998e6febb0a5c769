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

/**
 * Typed references to the views of R.layout.activity_detailsview. Several fields are named by
 * position while their IDs are not, so bind is the only map between them.
 */
public final class DetailTabsBinding {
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
  public final LinearLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final StatsHeaderBinding statsBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final ViewPager viewPager;

  private DetailTabsBinding(@NonNull RelativeLayout rootView, @NonNull AppBarLayout appBarLayout,
      @NonNull Button firstButton, @NonNull Button secondButton,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage,
      @NonNull LinearLayout leftContainer, @NonNull LinearLayout rightContainer,
      @NonNull TabLayout tabLayout, @NonNull StatsHeaderBinding statsBinding,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView footerText,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.tabLayout = tabLayout;
    this.statsBinding = statsBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.viewPager = viewPager;
  }

  @NonNull
  public RelativeLayout getRootView() {
    return rootView;
  }

  @NonNull
  public static DetailTabsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DetailTabsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params, and attaching separately keeps the returned view the
    // inflated root. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.activity_detailsview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DetailTabsBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress, so after a break the exception names the first missing
    // view in this order.
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = (AppBarLayout) ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnLeft;
      // firstButton and secondButton are btnLeft and btnRight. Both are Buttons, so swapped IDs
      // would not fail at bind.
      Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.btnRight;
      Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.coordinator_layout;
      CoordinatorLayout coordinatorLayout = (CoordinatorLayout) ViewBindings.findChildViewById(rootView, id);
      if (coordinatorLayout == null) {
        break missingId;
      }

      id = R.id.collapsing_toolbar_layout;
      CollapsingToolbarLayout collapsingToolbarLayout =
          (CollapsingToolbarLayout) ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbarLayout == null) {
        break missingId;
      }

      id = R.id.icon;
      // leftImage is R.id.icon and rightImage is R.id.image. Both have the same type, so the cast
      // cannot catch a swap.
      AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // leftContainer and rightContainer come from R.id.contentLayout and R.id.footerContainer.
      LinearLayout leftContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout rightContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      id = R.id.tabLayout;
      TabLayout tabLayout = (TabLayout) ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      // The stats include is found under R.id.toolbar_layout and bound whole by
      // StatsHeaderBinding.
      View statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }
      StatsHeaderBinding statsBinding = StatsHeaderBinding.bind(statsLayout);

      id = R.id.subredditTxt;
      // titleText, subtitleText and footerText map to subredditTxt, nameTxt and statusTxt.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.statusTxt;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // A root that is not a RelativeLayout throws ClassCastException here, after all lookups
      // succeed.
      return new DetailTabsBinding((RelativeLayout) rootView, appBarLayout, firstButton,
          secondButton, coordinatorLayout, collapsingToolbarLayout, leftImage, rightImage,
          leftContainer, rightContainer, tabLayout, statsBinding, titleText, subtitleText,
          footerText, viewPager);
    }
    // Resources.getResourceName gives the full name of the ID for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
