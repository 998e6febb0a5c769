/*
 * Binds the one_two_three_et_list layout to three EditTexts, two LinearLayouts, a RecyclerView and
 * a nested ToolbarBinding. inflate builds the tree and passes its root to bind. bind looks up each
 * child by ID and stops at the first missing one with a NullPointerException; otherwise it returns
 * an instance whose fields are all non-null. It uses the same first_input, first_container,
 * second_container, recycler_view and toolbar lookups, in the same order, as EditTextListBinding,
 * with second_input and third_input added after first_input.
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

public final class ThreeInputBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final EditText thirdInput;

  @NonNull
  public final LinearLayout firstContainer;

  @NonNull
  public final LinearLayout secondContainer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  /**
   * Private. The three EditText parameters sit next to each other and share a type, so their order
   * here and in the call from bind must stay matched.
   */
  private ThreeInputBinding(@NonNull RelativeLayout rootView, @NonNull EditText firstInput,
      @NonNull EditText secondInput, @NonNull EditText thirdInput,
      @NonNull LinearLayout firstContainer, @NonNull LinearLayout secondContainer,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar) {
    this.rootView = rootView;
    this.firstInput = firstInput;
    this.secondInput = secondInput;
    this.thirdInput = thirdInput;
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
  public static ThreeInputBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is returned without being attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false means attaching happens only in the lines below, which need a non-null parent
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.one_two_three_et_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeInputBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // id is reassigned before every lookup, so a break leaves it naming the view that was not
      // found.
      id = R.id.first_input;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.second_input;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.third_input;
      EditText thirdInput = ViewBindings.findChildViewById(rootView, id);
      if (thirdInput == null) {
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
      // The toolbar view becomes a ToolbarBinding, and that binding is what the toolbar field
      // holds.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      // The cast succeeds only for a RelativeLayout root and throws ClassCastException otherwise.
      return new ThreeInputBinding((RelativeLayout) rootView, firstInput, secondInput, thirdInput,
          firstContainer, secondContainer, recyclerView, toolbarBinding);
    }
    // If third_input is missing, the first two inputs were found, id holds the third_input ID, and
    // the message names that resource; no container, list or toolbar lookup runs.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
