/*
 * Styles a quoted block of text by reserving a leading margin of stripe width plus gap, painting
 * the stripe inside that margin, and filling each line's background when a colour is set. Both
 * draw methods borrow the layout's shared Paint and put back what they change.
 */
package app.feed2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.style.LeadingMarginSpan;
import android.text.style.LineBackgroundSpan;

/**
 * Draws a quoted block: an optional background colour behind its lines (0 for none) and a
 * vertical stripe of stripeWidth px in stripeColor, with gap px between the stripe and the text.
 */
public class BlockQuoteSpan implements LeadingMarginSpan, LineBackgroundSpan {

    private final int backgroundColor;
    private final int stripeColor;
    private final float stripeWidth;
    private final float gap;

    public BlockQuoteSpan(int backgroundColor, int stripeColor, float stripeWidth, float gap) {
        this.backgroundColor = backgroundColor;
        this.stripeColor = stripeColor;
        this.stripeWidth = stripeWidth;
        this.gap = gap;
    }

    @Override
    public int getLeadingMargin(boolean first) {
        // The sum is truncated to int and ignores first, so every line gets the same margin. For
        // example, a stripe of 4.5 plus a gap of 8 gives 12 px.
        return (int) (stripeWidth + gap);
    }

    @Override
    public void drawLeadingMargin(Canvas c, Paint p, int x, int dir, int top, int baseline, int bottom,
                                  CharSequence text, int start, int end, boolean first, Layout layout) {
        // Saves the style and colour because the Paint is shared with text drawing; leaving FILL
        // or the stripe colour set would tint what is drawn next.
        Paint.Style style = p.getStyle();
        int color = p.getColor();
        p.setStyle(Paint.Style.FILL);
        p.setColor(stripeColor);
        // dir is 1 for left-to-right and -1 for right-to-left text, so the stripe grows from x
        // toward the text. With x=0 and width 4 it spans 0 to 4; in RTL with x=100 it spans 100 to
        // 96.
        c.drawRect(x, top, x + dir * stripeWidth, bottom, p);
        p.setStyle(style);
        p.setColor(color);
    }

    @Override
    public void drawBackground(Canvas c, Paint p, int left, int right, int top, int baseline, int bottom,
                               CharSequence text, int start, int end, int lineNumber) {
        // A colour of 0 means no background, so nothing is drawn for that line.
        if (0 == backgroundColor) {
            return;
        }
        int color = p.getColor();
        p.setColor(backgroundColor);
        // Fills the whole line width from left to right, not just the text. The paint's style is
        // left as the caller set it.
        c.drawRect(left, top, right, bottom, p);
        p.setColor(color);
    }
}
