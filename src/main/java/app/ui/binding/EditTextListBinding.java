/*
 * Binds the views of the one_et_list layout to typed fields. inflate builds the tree from that
 * layout and hands its root to bind. bind finds the text input, the two LinearLayouts, the
 * RecyclerView and the toolbar by ID, wraps the toolbar in a ToolbarBinding, and creates the
 * instance only once all of them are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.reddit.R;

public final class EditTextListBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Bound to the view with ID first_input.
   */
  @NonNull
  public final EditText textInput;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  private EditTextListBinding(@NonNull RelativeLayout rootView, @NonNull EditText textInput,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.textInput = textInput;
    this.firstContainer = firstContainer;
    this.secondContainer = secondContainer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditTextListBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attaching, the returned root is not added to any view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditTextListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false leaves attaching to the lines below; if attachToParent is true, parent must be
    // non-null or the addView call fails.
    View root = inflater.inflate(R.layout.one_et_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditTextListBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each step sets id before its lookup, so at a break id holds exactly the ID that was not
      // found.
      id = R.id.first_input;
      EditText textInput = ViewBindings.findChildViewById(rootView, id);
      if (textInput == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout firstContainer = ViewBindings.findChildViewById(rootView, id);
      if (firstContainer == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout secondContainer = ViewBindings.findChildViewById(rootView, id);
      if (secondContainer == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // The toolbar is looked up as a plain View and then handed to ToolbarBinding.bind; the
      // toolbar field keeps the nested binding, not the view.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      return new EditTextListBinding((RelativeLayout) rootView, textInput, firstContainer,
          secondContainer, recyclerView, toolbarBinding);
    }
    // If first_container were absent, the first_input lookup would already have passed, id would
    // hold the first_container ID, and the message would carry its resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
