/*
 * Opens the saved-items screen for a signed-in user and checks that its pager has two tabs, the
 * first listing saved post titles and the second saved comment bodies. Each opened activity's
 * controller goes into a list, and tearDown pauses, stops and destroys every one of them after the
 * test. tabRows switches the pager, finds the tab's fragment by its tag and polls until that
 * fragment's list shows at least one row.
 */
package com.lorrovia.reddit.ui.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.TestSupport;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The signed-in user's saved posts and comments against the local web API (stubs/localapi). */
@RunWith(RobolectricTestRunner.class)
public class SavedItemActivityTest extends TestSupport {

    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @After
    public void tearDown() {
        for (ActivityController<?> controller : controllers) {
            controller.pause().stop().destroy();
        }
    }

    private SavedItemActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SavedItemActivity.class);
        // setup() runs the activity through create, start and resume, so the screen is live before
        // the test reads any view.
        ActivityController<SavedItemActivity> controller = Robolectric.buildActivity(SavedItemActivity.class, intent).setup();
        controllers.add(controller);
        return controller.get();
    }

    /** Shows the tab and waits until its list has a row; returns the rows' texts. */
    private static List<String> tabRows(SavedItemActivity activity, int position, int textId) throws InterruptedException {
        ViewPager pager = activity.findViewById(R.id.viewPager);
        pager.setCurrentItem(position, false);
        // FragmentPagerAdapter tags each page as android:switcher:<pager id>:<position>, so the
        // page is looked up by that tag rather than by index.
        String tag = "android:switcher:" + R.id.viewPager + ":" + position;
        List<String> texts = new ArrayList<>();
        waitFor("rows of tab " + position, () -> {
            Fragment page = activity.getSupportFragmentManager().findFragmentByTag(tag);
            if (page == null || page.getView() == null) {
                return false;
            }
            RecyclerView list = page.getView().findViewById(R.id.recycler_view);
            // The condition can run more than once; clearing first keeps rows read on an earlier
            // pass out of the result.
            texts.clear();
            for (int i = 0; i < list.getChildCount(); i++) {
                TextView text = list.getChildAt(i).findViewById(textId);
                if (text != null) {
                    // Keeps only the text before the first two-space bullet separator, so "A  •
                    // B" becomes "A".
                    texts.add(text.getText().toString().split("  \\u2022  ")[0].trim());
                }
            }
            return !texts.isEmpty();
        });
        return texts;
    }

    @Test
    public void showsTheSavedPostsAndTheSavedComments() throws Exception {
        signIn();
        SavedItemActivity activity = open();
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.viewPager)).getAdapter().getCount());

        List<String> posts = tabRows(activity, 0, R.id.postTitle);
        assertEquals(List.of("Review: Dune holds up surprisingly well"), posts);

        List<String> comments = tabRows(activity, 1, R.id.bodyView);
        assertEquals(List.of("Emacs. It is an operating system with a decent editor."), comments);
    }
}
