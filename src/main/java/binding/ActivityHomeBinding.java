/*
 * Binds the home screen, whose root is a DrawerLayout, and exposes its required child views plus a
 * nested ToolbarBinding. bind looks each view up in turn, builds the toolbar's own binding from
 * the view it found, and throws naming the first missing id. inflate inflates without a parent and
 * then calls bind.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import app.ui.binding.ToolbarBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.lorrovia.reddit.R;

/**
 * View binding of activity_home: the drawer (root) with the navigation view, and inside it the
 * app bar with the toolbar and tabs, the pager, the create-post button and the banner ad row.
 */
public final class ActivityHomeBinding implements ViewBinding {

    @NonNull
    private final DrawerLayout rootView;

    @NonNull
    public final LinearLayout adContainer;

    @NonNull
    public final AppBarLayout appBar;

    /**
     * A public alias of the private rootView; the constructor sets both from one argument.
     */
    @NonNull
    public final DrawerLayout drawerLayout;

    @NonNull
    public final FloatingActionButton fab;

    @NonNull
    public final NavigationView navigationView;

    @NonNull
    public final TabLayout tabLayout;

    /**
     * Nested binding of the toolbar include, built in bind from the view found under R.id.toolbar.
     */
    @NonNull
    public final ToolbarBinding toolbarBinding;

    @NonNull
    public final ViewPager viewPager;

    private ActivityHomeBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout adContainer,
                                @NonNull AppBarLayout appBar, @NonNull FloatingActionButton fab,
                                @NonNull NavigationView navigationView, @NonNull TabLayout tabLayout,
                                @NonNull ToolbarBinding toolbarBinding, @NonNull ViewPager viewPager) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.appBar = appBar;
        // There is no separate parameter: the drawer field is filled from the root, which bind
        // casts to DrawerLayout.
        this.drawerLayout = rootView;
        this.fab = fab;
        this.navigationView = navigationView;
        this.tabLayout = tabLayout;
        this.toolbarBinding = toolbarBinding;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public DrawerLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // The tree is returned unattached, and the root's own layout_ attributes take effect only
        // once it is added somewhere.
        return bind(inflater.inflate(R.layout.activity_home, null, false));
    }

    @NonNull
    public static ActivityHomeBinding bind(@NonNull View rootView) {
        int id;
        // Lookups run in a fixed order: ad container, app bar, button, navigation view, tabs,
        // toolbar, pager. id always holds the one being searched, so a break reports exactly that
        // view.
        missingId:
        {
            id = R.id.ad_container;
            LinearLayout adContainer = ViewBindings.findChildViewById(rootView, id);
            if (adContainer == null) {
                break missingId;
            }
            id = R.id.app_bar;
            AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
            if (appBar == null) {
                break missingId;
            }
            id = R.id.fab_create_post;
            FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
            if (fab == null) {
                break missingId;
            }
            id = R.id.navigation_view;
            NavigationView navigationView = ViewBindings.findChildViewById(rootView, id);
            if (navigationView == null) {
                break missingId;
            }
            id = R.id.tabLayout;
            TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.toolbar;
            // Looked up as a plain View. ToolbarBinding.bind then casts it to Toolbar, so a
            // missing view is reported here, but a view of the wrong class fails with
            // ClassCastException inside that call.
            View toolbar = ViewBindings.findChildViewById(rootView, id);
            if (toolbar == null) {
                break missingId;
            }
            // Built before the pager is checked; if the pager is missing, this toolbar binding is
            // dropped along with the exception.
            ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);
            id = R.id.viewPager;
            ViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
            if (viewPager == null) {
                break missingId;
            }
            return new ActivityHomeBinding((DrawerLayout) rootView, adContainer, appBar, fab,
                    navigationView, tabLayout, toolbarBinding, viewPager);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
