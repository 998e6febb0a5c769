/*
 * Shows a list of awards in a bottom sheet by feeding the array given to the constructor to an
 * AwardAdapter in a vertical list. The no-argument constructor leaves items null, and that is the
 * case in which onCreateView closes the sheet.
 */
package app.sheets;

import app.feed.AwardAdapter;
import app.model.Award;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lorrovia.reddit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class CommentListSheet extends BottomSheetDialogFragment {

    /**
     * Set only by the two-argument constructor and never written to the arguments bundle, so it is
     * null when the fragment is rebuilt through the no-argument constructor.
     */
    public Award[] items;

    public CommentListSheet() {
    }

    public CommentListSheet(Award[] items) {
        this.items = items;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.layout_sheet_awards, container, false);
        RecyclerView list = view.findViewById(R.id.sheetRecycler);
        // Rebuilt after a restore without its awards: nothing is listed, so the sheet closes.
        if (items == null) {
            dismiss();
            return view;
        }
        list.setAdapter(new AwardAdapter(items));
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        return view;
    }
}
