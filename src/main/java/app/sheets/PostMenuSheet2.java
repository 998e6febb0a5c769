/*
 * Builds the action rows for one post from the RedditPost passed to its constructor and sends the
 * chosen row on to the parent fragment. Which rows appear depends on the post type, on its hidden,
 * spoiler and NSFW flags, and on whether the current user submitted it. The post's name is handed
 * to OptionAdapter together with the rows.
 */
package app.sheets;

import app.common.AppUtils;
import app.feed.OptionAdapter;
import app.model.OptionItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.network.response.RedditPost;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Action sheet for one post; clicks are forwarded to getParentFragment() cast as OnOptionClickListener and
 * dropped if that fails.
 */
public class PostMenuSheet2 extends BottomSheetDialogFragment implements OptionAdapter.OnOptionClickListener {

    /**
     * Held only in memory; the no-argument constructor used on restore sets it to null.
     */
    private final RedditPost post;

    public PostMenuSheet2() {
        this.post = null;
    }

    public PostMenuSheet2(RedditPost redditPost) {
        this.post = redditPost;
    }

    @Override
    public void onOptionClick(String key, int value) {
        // Read before dismiss, while the sheet is still attached to its parent.
        Fragment parent = getParentFragment();
        dismiss();
        // Removed at once, so the parent's one-sheet-at-a-time check lets the report sheet open.
        getParentFragmentManager().executePendingTransactions();
        try {
            ((OptionAdapter.OnOptionClickListener) parent).onOptionClick(key, value);
        } catch (Exception unused) {
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sheet_recyclerview, container, false);
        RecyclerView list = view.findViewById(R.id.sheetRecycler);
        RedditPost redditPost = post;
        if (redditPost == null) {
            dismiss();
            return view;
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(new OptionItem(6, R.drawable.ic_subreddit, "Goto r/" + post.getSubreddit()));
        arrayList.add(new OptionItem(7, R.drawable.ic_profile, "Goto u/" + post.getAuthor()));
        // Copy post text (26) appears only for type 11 posts whose self text passes isValidString.
        if (11 == post.getPostType() && AppUtils.isValidString(post.getSelfText())) {
            arrayList.add(new OptionItem(26, R.drawable.ic_copy, "Copy post text"));
        }
        arrayList.add(new OptionItem(8, R.drawable.ic_link, "Copy link"));
        arrayList.add(new OptionItem(9, R.drawable.ic_open_link, "Open in browser"));
        // Hide and Unhide use separate ids, 10 and 11, chosen by the post's current state.
        if (post.isHidden()) {
            arrayList.add(new OptionItem(11, R.drawable.ic_show, "Unhide"));
        } else {
            arrayList.add(new OptionItem(10, R.drawable.ic_hide, "Hide"));
        }
        // The user's own posts get the toggles plus edit and delete; other posts get the report
        // and block rows. Spoiler and NSFW each keep one id, 24 and 23, for both labels, so the
        // handler must read the post's state to know which way to switch.
        if (post.isSelfSubmitter()) {
            if (post.isSpoiler()) {
                arrayList.add(new OptionItem(24, R.drawable.ic_spoiler, "Unmark as Spoiler"));
            } else {
                arrayList.add(new OptionItem(24, R.drawable.ic_spoiler, "Mark as Spoiler"));
            }
            if (post.isNsfw()) {
                arrayList.add(new OptionItem(23, R.drawable.ic_nsfw, "Unmark as NSFW"));
            } else {
                arrayList.add(new OptionItem(23, R.drawable.ic_nsfw, "Mark as NSFW"));
            }
            // Edit is offered only for type 11 posts.
            if (11 == post.getPostType()) {
                arrayList.add(new OptionItem(13, R.drawable.ic_edit, "Edit"));
            }
            arrayList.add(new OptionItem(14, R.drawable.ic_delete, "Delete"));
        } else {
            // Example: a visible post by another user, of a type other than 11, lists 6, 7, 8, 9,
            // 10, 12, 27 and 28.
            arrayList.add(new OptionItem(12, R.drawable.ic_report, "Report post"));
            arrayList.add(new OptionItem(27, R.drawable.ic_block, "Block user"));
            arrayList.add(new OptionItem(28, R.drawable.ic_block_account, "Report user"));
        }
        list.setAdapter(new OptionAdapter(this, post.getName(), arrayList));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
