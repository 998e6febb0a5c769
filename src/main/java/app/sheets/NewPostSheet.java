/*
 * Lets the user pick a post kind for a subreddit and starts NewPostActivity with that kind. The
 * subreddit travels through the arguments bundle, is read back in onCreate, and is put on the
 * intent next to the chosen type. The sheet handles the clicks of its own four buttons.
 */
package app.sheets;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lorrovia.reddit.R;
import com.lorrovia.reddit.ui.activity.NewPostActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class NewPostSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private String subreddit;

    public static NewPostSheet newInstance(String subreddit) {
        NewPostSheet fragment = new NewPostSheet();
        Bundle args = new Bundle();
        args.putString("subreddit", subreddit);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null when the arguments lack the key; that null is then passed on as the subreddit
        // extra.
        this.subreddit = getArguments().getString("subreddit");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.sheet_new_post, container, false);
        // All four buttons share onClick, which tells them apart by view id.
        view.findViewById(R.id.btnPostImage).setOnClickListener(this);
        view.findViewById(R.id.btnPostLink).setOnClickListener(this);
        view.findViewById(R.id.btnPostText).setOnClickListener(this);
        view.findViewById(R.id.cancel).setOnClickListener(this);
        return view;
    }

    @Override
    public void onClick(View view) {
        int postType;
        // Post type codes as NewPostActivity reads them: 11 text, 12 image, 13 link; -1 (cancel or any
        // other view) opens nothing.
        if (view.getId() == R.id.btnPostImage) {
            postType = 12;
        } else if (view.getId() == R.id.btnPostLink) {
            postType = 13;
        } else if (view.getId() == R.id.btnPostText) {
            postType = 11;
        } else {
            postType = -1;
        }
        // Example: a tap on btnPostLink gives 13 and starts the activity with post_type 13; cancel
        // gives -1 and only closes the sheet.
        if (-1 != postType) {
            Intent intent = new Intent(getActivity(), NewPostActivity.class);
            intent.putExtra("post_type", postType);
            intent.putExtra("subreddit", subreddit);
            startActivity(intent);
        }
        // dismiss() runs after every button, cancel included.
        dismiss();
    }
}
