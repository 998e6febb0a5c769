/*
 * Fills ReportSheet's four view fields with views found by id in the inflated layout, and sets
 * them back to null on unbind. The target reference shows whether the bindings are live. It is set
 * in the constructor and cleared at the start of unbind, so a second unbind throws instead of
 * clearing the fields twice.
 */
package com.lorrovia.reddit.ui.bottomsheet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import binding.ViewFinder;
import butterknife.Unbinder;

import com.lorrovia.reddit.reader.R;

public class ReportSheet_ViewBinding implements Unbinder {
    private ReportSheet target;

    public ReportSheet_ViewBinding(ReportSheet reportSheet, View view) {
        this.target = reportSheet;
        reportSheet.rgReason = ViewFinder.findRequiredViewAsType(view, R.id.rg_reason, "field 'rgReason'", RadioGroup.class);
        reportSheet.llReason = ViewFinder.findRequiredViewAsType(view, R.id.ll_reason, "field 'llReason'", LinearLayout.class);
        reportSheet.etReason = ViewFinder.findRequiredViewAsType(view, R.id.et_reason, "field 'etReason'", EditText.class);
        reportSheet.btnReport = ViewFinder.findRequiredViewAsType(view, R.id.btn_report, "field 'btnReport'", Button.class);
    }

    @Override // butterknife.Unbinder
    public void unbind() {
        ReportSheet reportSheet = this.target;
        if (reportSheet == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        reportSheet.rgReason = null;
        reportSheet.llReason = null;
        reportSheet.etReason = null;
        reportSheet.btnReport = null;
    }
}
