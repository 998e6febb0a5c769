/*
 * Maps the views of the form layout to typed fields. inflate builds the tree and calls bind, which
 * looks up twenty-four IDs in a fixed order and puts each found view in a local; the toolbar view
 * also goes through ToolbarBinding.bind. The private constructor runs only when every view is
 * present, so every field of a returned instance is non-null. Field names and the IDs they are
 * bound to differ in places, so the ID given for each field below is the guide to what it holds.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import com.lorrovia.reddit.R;

public final class FormBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AutoCompleteTextView dropdown;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final EditText nameInput;

  @NonNull
  public final EditText imageUrlInput;

  @NonNull
  public final EditText linkUrlInput;

  @NonNull
  public final EditText titleInput;

  @NonNull
  public final AppCompatImageView removeImageIcon;

  @NonNull
  public final AppCompatImageView imageThumbnail;

  @NonNull
  public final LinearLayout containerOne;

  @NonNull
  public final LinearLayout containerTwo;

  @NonNull
  public final LinearLayout containerThree;

  @NonNull
  public final LinearLayout containerFour;

  @NonNull
  public final LinearLayout containerFive;

  @NonNull
  public final LinearLayout containerSix;

  @NonNull
  public final RelativeLayout footer;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final ToolbarBinding toolbar;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * Private, so instances come only from bind, after every view has been found. The argument order
   * must match the call at the end of bind, because many neighbouring parameters share a type and
   * a swap would still compile.
   */
  private FormBinding(@NonNull RelativeLayout rootView, @NonNull AutoCompleteTextView dropdown,
      @NonNull Button actionButton, @NonNull AppCompatCheckBox checkBox,
      @NonNull EditText nameInput, @NonNull EditText imageUrlInput, @NonNull EditText linkUrlInput,
      @NonNull EditText titleInput, @NonNull AppCompatImageView removeImageIcon,
      @NonNull AppCompatImageView imageThumbnail, @NonNull LinearLayout containerOne,
      @NonNull LinearLayout containerTwo, @NonNull LinearLayout containerThree,
      @NonNull LinearLayout containerFour, @NonNull LinearLayout containerFive,
      @NonNull LinearLayout containerSix, @NonNull RelativeLayout footer,
      @NonNull RecyclerView recyclerView, @NonNull ToolbarBinding toolbar,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull TextView labelSix) {
    this.rootView = rootView;
    this.dropdown = dropdown;
    this.actionButton = actionButton;
    this.checkBox = checkBox;
    this.nameInput = nameInput;
    this.imageUrlInput = imageUrlInput;
    this.linkUrlInput = linkUrlInput;
    this.titleInput = titleInput;
    this.removeImageIcon = removeImageIcon;
    this.imageThumbnail = imageThumbnail;
    this.containerOne = containerOne;
    this.containerTwo = containerTwo;
    this.containerThree = containerThree;
    this.containerFour = containerFour;
    this.containerFive = containerFive;
    this.containerSix = containerSix;
    this.footer = footer;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, so the root comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater gets false because attaching is done by hand below; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(R.layout.form, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    missingId: {
      // Each lookup first sets id, so a break leaves id holding the ID that failed. Lookups run in
      // the listed order, and the first miss is the one reported.
      id = R.id.search_view;
      AutoCompleteTextView dropdown = ViewBindings.findChildViewById(rootView, id);
      if (dropdown == null) {
        break missingId;
      }

      id = R.id.action_button;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.check_box;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.first_input;
      EditText nameInput = ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = R.id.email_input;
      EditText imageUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (imageUrlInput == null) {
        break missingId;
      }

      id = R.id.phone_input;
      EditText linkUrlInput = ViewBindings.findChildViewById(rootView, id);
      if (linkUrlInput == null) {
        break missingId;
      }

      id = R.id.address_input;
      EditText titleInput = ViewBindings.findChildViewById(rootView, id);
      if (titleInput == null) {
        break missingId;
      }

      id = R.id.start_icon;
      AppCompatImageView removeImageIcon = ViewBindings.findChildViewById(rootView, id);
      if (removeImageIcon == null) {
        break missingId;
      }

      id = R.id.end_icon;
      AppCompatImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = R.id.first_container;
      LinearLayout containerOne = ViewBindings.findChildViewById(rootView, id);
      if (containerOne == null) {
        break missingId;
      }

      id = R.id.second_container;
      LinearLayout containerTwo = ViewBindings.findChildViewById(rootView, id);
      if (containerTwo == null) {
        break missingId;
      }

      id = R.id.container_three;
      LinearLayout containerThree = ViewBindings.findChildViewById(rootView, id);
      if (containerThree == null) {
        break missingId;
      }

      id = R.id.container_four;
      LinearLayout containerFour = ViewBindings.findChildViewById(rootView, id);
      if (containerFour == null) {
        break missingId;
      }

      id = R.id.container_five;
      LinearLayout containerFive = ViewBindings.findChildViewById(rootView, id);
      if (containerFive == null) {
        break missingId;
      }

      id = R.id.container_six;
      LinearLayout containerSix = ViewBindings.findChildViewById(rootView, id);
      if (containerSix == null) {
        break missingId;
      }

      id = R.id.footer;
      RelativeLayout footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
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
      // ToolbarBinding.bind is called as soon as the toolbar view is found, before the six label
      // lookups that follow it.
      ToolbarBinding toolbarBinding = ToolbarBinding.bind(toolbar);

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.label_five;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.label_six;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // The cast to RelativeLayout happens only here, after all twenty-four lookups, and it throws
      // ClassCastException if the root is any other view type.
      return new FormBinding((RelativeLayout) rootView, dropdown, actionButton, checkBox, nameInput,
          imageUrlInput, linkUrlInput, titleInput, removeImageIcon, imageThumbnail, containerOne,
          containerTwo, containerThree, containerFour, containerFive, containerSix, footer,
          recyclerView, toolbarBinding, labelOne, labelTwo, labelThree, labelFour, labelFive,
          labelSix);
    }
    // For instance, if every view through label_four exists but label_five does not, id holds the
    // label_five ID and the message ends with that resource's name, one ending in id/label_five.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
