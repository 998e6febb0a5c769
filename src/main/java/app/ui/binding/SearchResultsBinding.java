/*
 * Binds the na_res layout. inflate builds the tree and hands its root to bind, which looks up by
 * ID, in this order, a search field, two image views, two LinearLayouts, a RecyclerView, a toolbar
 * and a TextView. The toolbar view is wrapped in a ToolbarBinding. The private constructor runs
 * only after all eight lookups succeed, so a caller gets either a full set of non-null views or a
 * NullPointerException naming the first absent ID.
 */
package app.ui.binding;

import com.lorrovia.reddit.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

public final class SearchResultsBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView searchView;

  @NonNull
  public final AppCompatImageView clearButton;

  @NonNull
  public final AppCompatImageView voiceButton;

  @NonNull
  public final LinearLayout resultsContainer;

  @NonNull
  public final LinearLayout suggestionsContainer;

  @NonNull
  public final RecyclerView resultsList;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView emptyText;

  /**
   * Private, so an instance can only come from bind or inflate, and both fill every parameter with
   * a view that was found.
   */
  private SearchResultsBinding(@NonNull RelativeLayout rootView,
      @NonNull AutoCompleteTextView searchView, @NonNull AppCompatImageView clearButton,
      @NonNull AppCompatImageView voiceButton, @NonNull LinearLayout resultsContainer,
      @NonNull LinearLayout suggestionsContainer, @NonNull RecyclerView resultsList,
      @NonNull ToolbarBinding toolbar, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.searchView = searchView;
    this.clearButton = clearButton;
    this.voiceButton = voiceButton;
    this.resultsContainer = resultsContainer;
    this.suggestionsContainer = suggestionsContainer;
    this.resultsList = resultsList;
    this.toolbar = toolbar;
    this.emptyText = emptyText;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached root, since no parent is passed.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false defers attaching to the lines below; if attachToParent is true and parent is
    // null, the call fails at addView.
    View root = inflater.inflate(R.layout.na_res, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchResultsBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Setting id before each lookup keeps it equal to the ID being searched for, and the message
      // after the block relies on that.
      id = R.id.search_view;
      AutoCompleteTextView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.clear_button;
      AppCompatImageView clearButton = ViewBindings.findChildViewById(rootView, id);
      if (clearButton == null) {
        break missingId;
      }

      id = R.id.voice_button;
      AppCompatImageView voiceButton = ViewBindings.findChildViewById(rootView, id);
      if (voiceButton == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout resultsContainer = ViewBindings.findChildViewById(rootView, id);
      if (resultsContainer == null) {
        break missingId;
      }

      id = R.id.suggestions_container;
      LinearLayout suggestionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (suggestionsContainer == null) {
        break missingId;
      }

      id = R.id.results_list;
      RecyclerView resultsList = ViewBindings.findChildViewById(rootView, id);
      if (resultsList == null) {
        break missingId;
      }

      id = R.id.toolbar;
      View toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }
      // Created as soon as the toolbar view is found, ahead of the empty_text lookup.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast to RelativeLayout waits until here, after all lookups, and throws
      // ClassCastException for any other root type.
      return new SearchResultsBinding((RelativeLayout) rootView, searchView, clearButton,
          voiceButton, resultsContainer, suggestionsContainer, resultsList, toolbarBinding,
          emptyText);
    }
    // For example, if results_list is missing, the five earlier lookups have passed, id holds the
    // results_list ID, and getResourceName gives its full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
