package app.sheets;

import app.feed.OptionAdapter;
import app.model.Comment;
import app.model.OptionItem;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import java.util.ArrayList;

/**
 * Action sheet for a single comment; the chosen option id is passed to the listener together with
 * the comment.
 */
public class PostMenuSheet extends BottomSheetDialogFragment implements OptionAdapter.OnOptionClickListener {

    private Comment comment;

    private MenuActionListener listener;

    public PostMenuSheet() {
    }

    public PostMenuSheet(Comment comment, MenuActionListener menuActionListener) {
        this.comment = comment;
        this.listener = menuActionListener;
    }

    @Override
    public void onOptionClick(String key, int value) {
        // Only the option id (for example 22 for copy text) reaches the listener; the label string
        // is not passed on. The sheet is removed at once, so the listener sees no sheet open and
        // can show the next one (Report opens the report sheet).
        FragmentManager fragmentManager = getParentFragmentManager();
        dismiss();
        fragmentManager.executePendingTransactions();
        listener.onCommentAction(this.comment, value);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sheet_recyclerview, container, false);
        RecyclerView list = view.findViewById(R.id.sheetRecycler);
        // Rebuilt after a restore without a comment: no options are built and the sheet closes.
        if (comment == null) {
            dismiss();
            return view;
        }
        ArrayList arrayList = new ArrayList();
        // Option ids are the codes the listener receives; own comments get Edit (13) and Delete
        // (14), others get Report (12).
        arrayList.add(new OptionItem(7, R.drawable.ic_profile, "Goto u/" + comment.getAuthor()));
        arrayList.add(new OptionItem(22, R.drawable.ic_copy, "Copy comment text"));
        arrayList.add(new OptionItem(8, R.drawable.ic_link, "Copy link"));
        if (comment.isOwnComment()) {
            arrayList.add(new OptionItem(13, R.drawable.ic_edit, "Edit"));
            arrayList.add(new OptionItem(14, R.drawable.ic_delete, "Delete"));
        } else {
            arrayList.add(new OptionItem(12, R.drawable.ic_report, "Report"));
        }
        // Share (5) is always the last row.
        arrayList.add(new OptionItem(5, R.drawable.ic_share, "Share"));
        list.setAdapter(new OptionAdapter(this, "", arrayList));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
