/*
 * Checks ContentStore's two record kinds. Recent entries are kept per list number, listed newest
 * first and matched by title regardless of letter case, with "_" compared as itself. Visited posts
 * are recorded once per name. Robolectric's clock is moved forward between saves so that each save
 * carries a later time.
 */
package app.store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.data.ListItem;
import app.data.RecentPost;

import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ContentStoreTest {

    /**
     * Keeps only the titles so that lists can be compared with Arrays.asList.
     */
    private static List<String> titles(List<ListItem> items) {
        List<String> titles = new ArrayList<>();
        for (ListItem item : items) {
            titles.add(item.getTitle());
        }
        return titles;
    }

    @Test
    public void recentSearchesListedNewestFirstAndCleared() {
        ContentStore.saveEntry("cats", "", "", 104);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        ContentStore.saveEntry("dogs", "", "", 104);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // Searching again moves the entry to the top instead of adding a row.
        ContentStore.saveEntry("cats", "", "", 104);

        // cats leads because its second save is the newest, and the list holds two rows, not
        // three.
        assertEquals(Arrays.asList("cats", "dogs"), titles(ContentStore.getEntries(104)));
        // Entries saved under 104 do not show up under another list number.
        assertEquals(0, ContentStore.getEntries(105).size());

        // clearAllEntries returns the number of rows it removed: two, since the repeat search for
        // cats added none.
        assertEquals(2, ContentStore.clearAllEntries());
        assertEquals(0, ContentStore.getEntries(104).size());
    }

    @Test
    public void titleWithUnderscoreDoesNotReplaceAnotherEntry() {
        ContentStore.saveEntry("axb", "", "", 105);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // "_" is a plain character in a title: a_b is a new entry, not the stored axb.
        ContentStore.saveEntry("a_b", "", "", 105);
        assertEquals(Arrays.asList("a_b", "axb"), titles(ContentStore.getEntries(105)));
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1));
        // The same name in other letter case is still the same entry.
        ContentStore.saveEntry("AXB", "", "", 105);

        // AXB replaced axb and, as the newest save, moved ahead of a_b; the stored title takes the
        // new spelling.
        assertEquals(Arrays.asList("AXB", "a_b"), titles(ContentStore.getEntries(105)));
    }

    @Test
    public void recentPostRecordedOnce() {
        ContentStore.saveVisit("t3_abc");
        ContentStore.saveVisit("t3_abc");

        assertTrue(ContentStore.hasVisit("t3_abc"));
        assertFalse(ContentStore.hasVisit("t3_other"));
        // The second saveVisit for the same name adds no row, which is checked by counting
        // RecentPost rows directly.
        assertEquals(1, SQLite.select().from(RecentPost.class).queryList().size());
    }
}
