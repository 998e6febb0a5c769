/*
 * Offers share, copy or open actions for a post's links in a bottom sheet and turns the chosen row
 * into an EventBus event. newInstance stores the mode and URLs in the arguments bundle. onCreate
 * reads them back and builds the short link from the post id. onCreateView lists the rows for the
 * mode, and onOptionClick maps the row id back to a URL. Row ids mean the same thing in every
 * mode: 18 is the content link, 19 the post link and 25 the short link.
 */
package app.sheets;

import org.greenrobot.eventbus.EventBus;
import app.event.CopyTextEvent;
import app.event.OpenUrlEvent;
import app.event.OpenUrlEvent2;
import app.feed.OptionAdapter;
import app.model.OptionItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

public class LinkOptionsSheet extends BottomSheetDialogFragment implements OptionAdapter.OnOptionClickListener {

    /**
     * The link the post points at; it is compared with postUrl to decide whether it gets a row of
     * its own.
     */
    private String contentUrl;

    /**
     * The mode string: share_link, copy_link or open_link. Any other value gives an empty list,
     * and clicks then post nothing.
     */
    private String option;

    private String postUrl;

    /**
     * Built in onCreate by appending the post id to a fixed short-link prefix.
     */
    private String shortUrl;

    /**
     * All values travel through the arguments bundle and are read back in onCreate; postId is used only
     * to build the short link.
     */
    public static LinkOptionsSheet newInstance(String option, String contentUrl, String postUrl, String postId) {
        LinkOptionsSheet fragment = new LinkOptionsSheet();
        Bundle args = new Bundle();
        args.putString("option_type", option);
        args.putString("content_url", contentUrl);
        args.putString("post_url", postUrl);
        args.putString("post_id", postId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOptionClick(String key, int value) {
        // Closes the sheet first; the fields stay set, so the event below still carries the right
        // URL.
        dismiss();
        String psString = option;
        psString.hashCode();
        switch (psString) {
            // Share and copy map 18 and 19 to the content and post links; any other id, which in
            // practice is 25, falls to the short link.
            case "share_link":
                if (18 == value) {
                    EventBus.getDefault().post(new OpenUrlEvent(this.contentUrl));
                    return;
                } else if (19 == value) {
                    EventBus.getDefault().post(new OpenUrlEvent(this.postUrl));
                    return;
                } else {
                    EventBus.getDefault().post(new OpenUrlEvent(shortUrl));
                    return;
                }
            case "copy_link":
                if (18 == value) {
                    EventBus.getDefault().post(new CopyTextEvent(this.contentUrl));
                    return;
                } else if (19 == value) {
                    EventBus.getDefault().post(new CopyTextEvent(this.postUrl));
                    return;
                } else {
                    EventBus.getDefault().post(new CopyTextEvent(shortUrl));
                    return;
                }
            // Open mode lists only 18 and 19, so every id except 18 opens the post link; the
            // boolean passed to OpenUrlEvent2 is always false here.
            case "open_link":
                if (18 == value) {
                    EventBus.getDefault().post(new OpenUrlEvent2(this.contentUrl, false));
                    return;
                } else {
                    EventBus.getDefault().post(new OpenUrlEvent2(this.postUrl, false));
                    return;
                }
            default:
                return;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        option = getArguments().getString("option_type");
        this.contentUrl = getArguments().getString("content_url");
        this.postUrl = getArguments().getString("post_url");
        shortUrl = "https://redd.it/" + getArguments().getString("post_id");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sheet_recyclerview, container, false);
        RecyclerView list = view.findViewById(R.id.sheetRecycler);
        ArrayList arrayList = new ArrayList();
        String psString = option;
        int psInt = -1;
        psString.hashCode();
        // The mode string is first turned into an index: 0 for share, 1 for copy, 2 for open. An
        // unknown mode keeps -1, matches no case below and leaves the list empty.
        switch (psString) {
            case "copy_link":
                psInt = 1;
                break;
            case "share_link":
                psInt = 0;
                break;
            case "open_link":
                psInt = 2;
                break;
        }
        switch (psInt) {
            case 0:
                // Equal links get one row, not two. With contentUrl equal to postUrl, share lists
                // 19 and 25; otherwise it lists 18, 19 and 25.
                if (!contentUrl.equals(postUrl)) {
                    arrayList.add(new OptionItem(18, R.drawable.ic_share, "Share content link", contentUrl));
                    arrayList.add(new OptionItem(19, R.drawable.ic_share, "Share post link", postUrl));
                } else {
                    arrayList.add(new OptionItem(19, R.drawable.ic_share, "Share post link", postUrl));
                }
                arrayList.add(new OptionItem(25, R.drawable.ic_share, "Share short link", shortUrl));
                break;
            case 1:
                if (!this.contentUrl.equals(postUrl)) {
                    arrayList.add(new OptionItem(18, R.drawable.ic_copy, "Copy content link", contentUrl));
                    arrayList.add(new OptionItem(19, R.drawable.ic_copy, "Copy post link", postUrl));
                } else {
                    arrayList.add(new OptionItem(19, R.drawable.ic_copy, "Copy post link", postUrl));
                }
                arrayList.add(new OptionItem(25, R.drawable.ic_copy, "Copy short link", shortUrl));
                break;
            case 2:
                // Open mode lists both links even when they are equal, and it has no short-link
                // row.
                arrayList.add(new OptionItem(18, R.drawable.ic_open_link, "Open content link", contentUrl));
                arrayList.add(new OptionItem(19, R.drawable.ic_open_link, "Open post link", postUrl));
                break;
        }
        // The sheet itself is the click listener, so a tap comes back to onOptionClick.
        list.setAdapter(new OptionAdapter(this, "", arrayList));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
