/*
 * Shows a report form as a bottom sheet and hands the chosen reason, with the id of the reported
 * content, to a listener supplied by the caller. onCreateView inflates the layout, binds the
 * views, and wires up the radio group and the report button. The radio listener keeps the
 * free-text field in step with the selection. onClick then picks either that label or the typed
 * text before calling submit.
 */
package com.lorrovia.reddit.ui.bottomsheet;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.lorrovia.reddit.reader.R;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import np.NPFog;
import utils.FormatUtils;

public class ReportSheet extends BottomSheetDialogFragment implements View.OnClickListener {
    @BindView
    Button btnReport;

    @BindView
    EditText etReason;

    @BindView
    LinearLayout llReason;

    @BindView
    RadioGroup rgReason;
    /**
     * Passed back unchanged to the listener and not read anywhere else in the sheet.
     */
    public String contentId;
    public ReportListener listener;
    /**
     * Holds the label of the checked radio button. It is replaced by trimmed typed text only at
     * submit time.
     */
    private String reason;

    public interface ReportListener {
        void submit(String contentId, String reason);
    }

    /**
     * The framework uses this empty constructor to re-create the fragment, which leaves listener
     * and contentId null.
     */
    public ReportSheet() {
    }

    public ReportSheet(ReportListener reportListener, String contentId) {
        this.listener = reportListener;
        this.contentId = contentId;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(NPFog.d(2083888405), viewGroup, false);
        ButterKnife.b(this, view);
        // Rebuilt after a restore without a listener: nothing could be sent, so the sheet closes.
        if (this.listener == null) {
            y2();
            return view;
        }
        this.rgReason.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                RadioButton radioButton = (RadioButton) radioGroup.findViewById(i);
                ReportSheet.this.reason = radioButton.getText().toString();
                // The free-text reason field is only shown for "Other"
                ReportSheet.this.llReason.setVisibility(ReportSheet.this.reason.equals("Other") ? View.VISIBLE : View.GONE);
            }
        });
        // The change listener is registered before this call, so the default check triggers it and
        // sets reason and the text field's visibility from the spam button. In the other order,
        // reason would stay null until the user tapped an option.
        this.rgReason.check(R.id.rb_spam);
        this.btnReport.setOnClickListener(this);
        return view;
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        if (view.getId() == R.id.btn_report) {
            // Here 0 is View.VISIBLE. For example, with "Other" checked, typing "  dup  " submits
            // "dup", while blank text submits "Other" itself.
            if (this.llReason.getVisibility() == 0 && FormatUtils.isNotEmpty(this.etReason.getText().toString().trim())) {
                this.reason = this.etReason.getText().toString().trim();
            }
            this.listener.submit(this.contentId, this.reason);
            y2();
        }
    }
}
