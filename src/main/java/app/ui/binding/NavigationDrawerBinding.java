/*
 * Binds the nav_drawer layout, whose root must be a DrawerLayout. The result holds seventeen views
 * found by ID, two nested bindings (SingleViewBinding over the header and StatsHeaderBinding over
 * the toolbar_layout include) and the root itself. bind performs the lookups in a fixed order,
 * builds nested bindings as soon as their include is found, and throws with the first missing ID.
 * The root is cast part-way through the lookups rather than at the end. All fields are final and
 * are set only through bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.drawerlayout.widget.DrawerLayout;

import com.lorrovia.reddit.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBindings;

public final class NavigationDrawerBinding {
  /**
   * Holds the same DrawerLayout object as the public drawerLayout field, because bind passes one
   * reference for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbarLayout;

  /**
   * Built over the R.id.nav_header view by SingleViewBinding. The header's contents are reached
   * through this binding, not through fields of this class.
   */
  @NonNull
  public final SingleViewBinding navHeaderBinding;

  /**
   * Not looked up by ID. It is the root cast to DrawerLayout, so for any instance this class
   * creates, drawerLayout and getRoot() return the same object.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final FloatingActionButton primaryFab;

  @NonNull
  public final FloatingActionButton secondaryFab;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Filled from R.id.icon, the same ID that DetailTabsBinding binds as leftImage.
   */
  @NonNull
  public final AppCompatImageView avatarImage;

  /**
   * Filled from R.id.image, the same ID that DetailTabsBinding binds as rightImage.
   */
  @NonNull
  public final AppCompatImageView bannerImage;

  @NonNull
  public final LinearLayout adContainer;

  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final StatsHeaderBinding statsBinding;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView stickyNameText;

  @NonNull
  public final TextView subredditNameText;

  @NonNull
  public final TextView memberCountText;

  @NonNull
  public final TextView displayTitleText;

  private NavigationDrawerBinding(@NonNull DrawerLayout rootView,
      @NonNull AppBarLayout appBarLayout, @NonNull Button actionButton,
      @NonNull CoordinatorLayout coordinatorLayout,
      @NonNull CollapsingToolbarLayout collapsingToolbarLayout,
      @NonNull SingleViewBinding navHeaderBinding, @NonNull DrawerLayout drawerLayout,
      @NonNull FloatingActionButton primaryFab, @NonNull FloatingActionButton secondaryFab,
      @NonNull FrameLayout contentFrame, @NonNull AppCompatImageView avatarImage,
      @NonNull AppCompatImageView bannerImage, @NonNull LinearLayout adContainer,
      @NonNull LinearLayout footerContainer, @NonNull StatsHeaderBinding statsBinding,
      @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView stickyNameText, @NonNull TextView subredditNameText,
      @NonNull TextView memberCountText, @NonNull TextView displayTitleText) {
    this.rootView = rootView;
    this.appBarLayout = appBarLayout;
    this.actionButton = actionButton;
    this.coordinatorLayout = coordinatorLayout;
    this.collapsingToolbarLayout = collapsingToolbarLayout;
    this.navHeaderBinding = navHeaderBinding;
    this.drawerLayout = drawerLayout;
    this.primaryFab = primaryFab;
    this.secondaryFab = secondaryFab;
    this.contentFrame = contentFrame;
    this.avatarImage = avatarImage;
    this.bannerImage = bannerImage;
    this.adContainer = adContainer;
    this.footerContainer = footerContainer;
    this.statsBinding = statsBinding;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.stickyNameText = stickyNameText;
    this.subredditNameText = subredditNameText;
    this.memberCountText = memberCountText;
    this.displayTitleText = displayTitleText;
  }

  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent must be non-null when attachToParent is true, since addView is called on it directly.
   * Attachment is done here rather than by the inflater, so that the inflated DrawerLayout, not
   * the parent, reaches bind.
   */
  @NonNull
  public static NavigationDrawerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.nav_drawer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Before each lookup, the ID is stored in id, so a null result breaks out with id naming that
   * view. For example, if fab_search is missing, the lookups from app_bar_layout through fab have
   * already succeeded, the root has already been cast, and the message names fab_search.
   */
  @NonNull
  public static NavigationDrawerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.app_bar_layout;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.btnAction;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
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

      id = R.id.nav_header;
      View navHeader = ViewBindings.findChildViewById(rootView, id);
      if (navHeader == null) {
        break missingId;
      }
      // The header is first checked as a plain View, so its absence is reported under nav_header.
      // Only then is it bound whole.
      SingleViewBinding navHeaderBinding = SingleViewBinding.bind(navHeader);

      // This cast runs part-way through the lookups. A root that is not a DrawerLayout fails here
      // with ClassCastException after the header lookups succeed, before fab is searched, and
      // without the missing-view message.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.fab;
      FloatingActionButton primaryFab = ViewBindings.findChildViewById(rootView, id);
      if (primaryFab == null) {
        break missingId;
      }

      id = R.id.fab_search;
      FloatingActionButton secondaryFab = ViewBindings.findChildViewById(rootView, id);
      if (secondaryFab == null) {
        break missingId;
      }

      id = R.id.flContent;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.image;
      AppCompatImageView bannerImage = ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      // adContainer is found by R.id.contentLayout, the same ID name other layouts use for
      // their own content views.
      LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) {
        break missingId;
      }

      id = R.id.footerContainer;
      LinearLayout footerContainer = ViewBindings.findChildViewById(rootView, id);
      if (footerContainer == null) {
        break missingId;
      }

      id = R.id.toolbar_layout;
      View statsLayout = ViewBindings.findChildViewById(rootView, id);
      if (statsLayout == null) {
        break missingId;
      }
      StatsHeaderBinding statsBinding = StatsHeaderBinding.bind(statsLayout);

      id = R.id.title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // stickyNameText is read from R.id.qntyText.
      id = R.id.qntyText;
      TextView stickyNameText = ViewBindings.findChildViewById(rootView, id);
      if (stickyNameText == null) {
        break missingId;
      }

      // subredditNameText, memberCountText and displayTitleText map to subscribersTxt, usersTxt
      // and nameTxt. The field names do not mirror these IDs.
      id = R.id.subscribersTxt;
      TextView subredditNameText = ViewBindings.findChildViewById(rootView, id);
      if (subredditNameText == null) {
        break missingId;
      }

      id = R.id.usersTxt;
      TextView memberCountText = ViewBindings.findChildViewById(rootView, id);
      if (memberCountText == null) {
        break missingId;
      }

      id = R.id.nameTxt;
      TextView displayTitleText = ViewBindings.findChildViewById(rootView, id);
      if (displayTitleText == null) {
        break missingId;
      }

      // drawerLayout is passed twice, once as the private root and once as the public field.
      return new NavigationDrawerBinding(drawerLayout, appBarLayout, actionButton,
          coordinatorLayout, collapsingToolbarLayout, navHeaderBinding, drawerLayout, primaryFab,
          secondaryFab, contentFrame, avatarImage, bannerImage, adContainer, footerContainer,
          statsBinding, titleText, subtitleText, stickyNameText, subredditNameText, memberCountText,
          displayTitleText);
    }
    // Reached only by a break. getResourceName converts the failing ID into its package:type/entry
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
