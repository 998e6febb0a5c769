/*
 * Binds a LinearLayout-rooted form holding a button, a text field, an options container, a radio
 * group and one radio button. inflate builds the tree from its layout resource and passes it to
 * bind, which resolves all five IDs and casts each result explicitly. bind either returns the
 * populated binding or throws a NullPointerException naming the first missing ID; getRoot returns
 * the root LinearLayout.
 */
package app.ui.binding;

import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

public final class FormBinding2 {

    @androidx.annotation.NonNull
    public final EditText inputField;

    @androidx.annotation.NonNull
    public final RadioButton choiceButton;

    @androidx.annotation.NonNull
    public final RadioGroup choiceGroup;

    @androidx.annotation.NonNull
    public final LinearLayout optionsContainer;

    @androidx.annotation.NonNull
    private final LinearLayout root;

    @androidx.annotation.NonNull
    public final Button submitButton;

    /**
     * Inflating with attachToRoot false and adding afterwards lets parent supply layout parameters
     * while leaving attachment to the caller's flag.
     */
    @androidx.annotation.NonNull
    public static FormBinding2 inflate(@androidx.annotation.NonNull android.view.LayoutInflater inflater, @androidx.annotation.NonNull android.view.ViewGroup parent, boolean attachToParent) {
        android.view.View root = inflater.inflate(2131558551, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @androidx.annotation.NonNull
    public static FormBinding2 bind(@androidx.annotation.NonNull android.view.View rootView) {
            int id;
            // IDs are checked in ascending order and id holds the one being searched, so when
            // several views are missing only the smallest ID is named in the exception.
            missingId: {
                id = 2131361969;
                Button submitButton = (Button) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (submitButton == null) break missingId;
                id = 2131362080;
                EditText inputField = (EditText) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (inputField == null) break missingId;
                id = 2131362277;
                LinearLayout optionsContainer = (LinearLayout) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (optionsContainer == null) break missingId;
                id = 2131362426;
                // The radio button is resolved by its own ID under rootView, independently of the
                // radio group lookup that follows.
                RadioButton choiceButton = (RadioButton) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (choiceButton == null) break missingId;
                id = 2131362432;
                RadioGroup choiceGroup = (RadioGroup) androidx.viewbinding.ViewBindings.findChildViewById(rootView, id);
                if (choiceGroup == null) break missingId;
                // The root is cast, not looked up, so a root of another type throws
                // ClassCastException here even after every child was found.
                return new FormBinding2((LinearLayout) rootView, submitButton, inputField, optionsContainer, choiceButton, choiceGroup);
            }
            String missingId = rootView.getResources().getResourceName(id);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    private FormBinding2(@androidx.annotation.NonNull LinearLayout root, @androidx.annotation.NonNull Button submitButton, @androidx.annotation.NonNull EditText inputField, @androidx.annotation.NonNull LinearLayout optionsContainer, @androidx.annotation.NonNull RadioButton choiceButton, @androidx.annotation.NonNull RadioGroup choiceGroup) {
        this.root = root;
        this.submitButton = submitButton;
        this.inputField = inputField;
        this.optionsContainer = optionsContainer;
        this.choiceButton = choiceButton;
        this.choiceGroup = choiceGroup;
    }

    @androidx.annotation.NonNull
    public LinearLayout getRoot() {
        return root;
    }
}
