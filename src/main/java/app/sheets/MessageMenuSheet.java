/*
 * Builds the option rows for one inbox message from values stored in its arguments, choosing rows
 * by whom the message was addressed to. newInstance writes the bundle and onCreate reads it back
 * before onCreateView uses the fields. The message name is handed to OptionAdapter together with
 * the rows.
 */
package app.sheets;

import app.common.AppUtils;
import app.feed.OptionAdapter;
import app.model.OptionItem;
import app.store.AccountStore;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Action sheet for one inbox message; option clicks are forwarded to getParentFragment() cast as
 * OnOptionClickListener.
 */
public class MessageMenuSheet extends BottomSheetDialogFragment implements OptionAdapter.OnOptionClickListener {

    /**
     * The recipient username; it is compared with the selected account to set in.
     */
    private String destination;

    /**
     * The unread flag; true picks Mark as read and false picks Mark as unread.
     */
    private boolean isNew;

    /**
     * Reply and mention types never get a Delete row.
     */
    private String messageType;

    private String name;

    private String subreddit;

    /**
     * The author of the message; it is used for the profile row only when the message is addressed
     * to the selected account.
     */
    private String username;

    public static MessageMenuSheet newInstance(String name, String messageType, String subreddit, String username, String destination, boolean isNew) {
        MessageMenuSheet fragment = new MessageMenuSheet();
        Bundle args = new Bundle();
        args.putString("name", name);
        args.putString("message_type", messageType);
        args.putString("subreddit", subreddit);
        args.putString("username", username);
        args.putString("destination", destination);
        args.putBoolean("is_new", isNew);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onOptionClick(String key, int value) {
        dismiss();
        // If getParentFragment() is not an OnOptionClickListener, or its handler throws, the click is dropped
        // without notice.
        try {
            ((OptionAdapter.OnOptionClickListener) getParentFragment()).onOptionClick(key, value);
        } catch (Exception unused) {
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        name = getArguments().getString("name");
        messageType = getArguments().getString("message_type");
        subreddit = getArguments().getString("subreddit");
        username = getArguments().getString("username");
        destination = getArguments().getString("destination");
        // Bundle.getBoolean returns false when is_new is missing, so such a message offers Mark as
        // unread.
        isNew = getArguments().getBoolean("is_new");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sheet_recyclerview, container, false);
        RecyclerView list = view.findViewById(R.id.sheetRecycler);
        ArrayList arrayList = new ArrayList();
        // true when the message was sent to the selected account (or has no destination)
        boolean in;
        // Names are compared ignoring case, so Alice and alice match. With no account selected, a
        // message that has a destination counts as not addressed to it.
        if (AppUtils.isValidString(destination) && (AccountStore.noneSelected() || !destination.toLowerCase().equals(AccountStore.findSelected().getUsername().toLowerCase()))) {
            in = false;
        } else {
            in = true;
        }
        // The profile row (7) points at the author when the message is addressed to the selected
        // account, and at the recipient otherwise. Example: destination Bob with alice selected
        // gives Goto u/Bob and no read or delete rows.
        if (in) {
            if (AppUtils.isValidString(username)) {
                arrayList.add(new OptionItem(7, R.drawable.ic_profile, "Goto u/" + username));
            }
        } else if (AppUtils.isValidString(destination)) {
            arrayList.add(new OptionItem(7, R.drawable.ic_profile, "Goto u/" + destination));
        }
        // The subreddit row is added whoever the recipient is.
        if (AppUtils.isValidString(subreddit)) {
            arrayList.add(new OptionItem(6, R.drawable.ic_subreddit, "Goto r/" + subreddit));
        }
        if (in) {
            if (isNew) {
                arrayList.add(new OptionItem(16, R.drawable.ic_mark_read, "Mark as read"));
            } else {
                arrayList.add(new OptionItem(17, R.drawable.ic_mark_unread, "Mark as unread"));
            }
        }
        // Delete (15) needs a type, one that is not a reply or a mention, and a message addressed
        // to the selected account; post_reply, for example, never gets it.
        if (AppUtils.isValidString(messageType) && !messageType.equals("post_reply") && !messageType.equals("comment_reply")
                && !messageType.equals("username_mention") && in) {
            arrayList.add(new OptionItem(15, R.drawable.ic_delete, "Delete"));
        }
        // When in is false, destination is valid, so the list holds the recipient row plus at most
        // a subreddit row.
        list.setAdapter(new OptionAdapter(this, name, arrayList));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
