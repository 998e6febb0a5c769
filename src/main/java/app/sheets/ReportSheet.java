/*
 * Collects a report reason from radio buttons, or from free text under Other, and passes it with
 * the target id to a ReportListener. The listener and target id come through the constructor.
 * onCreateView wires the radio group and the submit button, and onClick reads the reason that the
 * radio listener keeps current.
 */
package app.sheets;

import app.common.AppUtils;
import app.ui.binding.FormBinding2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.lorrovia.reddit.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

public class ReportSheet extends BottomSheetDialogFragment implements View.OnClickListener {

    private FormBinding2 binding;

    /**
     * The label of the checked radio button; on submit it is replaced by the typed text when
     * Other's box is shown and the text passes isValidString.
     */
    private String reason;

    public ReportListener listener;

    public String targetId;

    public interface ReportListener {
        void onReport(String targetId, String reason);
    }


    public ReportSheet() {
    }

    public ReportSheet(ReportListener reportListener, String targetId) {
        this.listener = reportListener;
        this.targetId = targetId;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FormBinding2.inflate(inflater, container, false);
        // Rebuilt after a restore without a listener: nothing could be sent, so the sheet closes.
        if (listener == null) {
            dismiss();
            return binding.getRoot();
        }
        binding.choiceGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
                reason = ((RadioButton) radioGroup.findViewById(checkedId)).getText().toString();
                if (reason.equals("Other")) {
                    binding.optionsContainer.setVisibility(View.VISIBLE);
                } else {
                    binding.optionsContainer.setVisibility(View.GONE);
                }
            }
        });
        // Starts with the spam reason checked; reason is set only through the listener above.
        binding.choiceGroup.check(R.id.reasonSpam);
        binding.submitButton.setOnClickListener(this);
        return binding.getRoot();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.submitButton) {
            if (binding.optionsContainer.getVisibility() == View.VISIBLE && AppUtils.isValidString(binding.inputField.getText().toString().trim())) {
                reason = binding.inputField.getText().toString().trim();
            }
            // Example: Other checked and the box reading " spam bot " sends "spam bot"; if the
            // trimmed text fails isValidString, the label Other is sent instead.
            listener.onReport(targetId, reason);
            dismiss();
        }
    }
}
