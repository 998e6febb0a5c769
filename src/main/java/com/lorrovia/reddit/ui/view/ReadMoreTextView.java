/*
 * Keeps the caller's text in fullText and shows a folded copy whose "read more" span swaps in the
 * full text when tapped. The expanded flag stops the text from being folded again until the next
 * setText.
 */
package com.lorrovia.reddit.ui.view;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.lorrovia.reddit.R;

/**
 * A caption that shows only its first {@link #FOLDED_LENGTH} characters followed by "… read more"
 * when it is longer; tapping "read more" shows the whole text.
 */
public class ReadMoreTextView extends AppCompatTextView {

    /**
     * Counted in chars: a 121-char caption is cut to 120 plus the suffix, while a 120-char caption
     * is shown whole.
     */
    static final int FOLDED_LENGTH = 120;

    private CharSequence fullText;
    private boolean expanded;

    public ReadMoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        // A new caption starts folded again; the view may be reused for another item.
        expanded = false;
        // fold reads expanded, so the flag must be reset before this call, or a caption opened
        // earlier would show unfolded.
        CharSequence shown = fold(text);
        fullText = text;
        super.setText(shown, type);
    }

    private CharSequence fold(CharSequence text) {
        if (expanded || text == null || text.length() <= FOLDED_LENGTH)
            return text;

        String more = getContext().getString(R.string.read_more);
        SpannableStringBuilder folded = new SpannableStringBuilder(text, 0, FOLDED_LENGTH);
        folded.append("… ");
        int start = folded.length();
        folded.append(more);
        folded.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                expanded = true;
                // Calls the superclass directly, because going through this class's setText would
                // clear expanded and fold the text again.
                ReadMoreTextView.super.setText(fullText, BufferType.SPANNABLE);
            }

            @Override
            public void updateDrawState(@NonNull TextPaint paint) {
                paint.setColor(getCurrentTextColor());
                paint.setFakeBoldText(true);
            }
        }, start, folded.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without a movement method the ClickableSpan gets no taps; the method stays set after the
        // text is expanded.
        setMovementMethod(LinkMovementMethod.getInstance());
        return folded;
    }
}
