/*
 * Chained builder for a SpannableStringBuilder. The current piece's text and pending styles live
 * in fields until append or into flushes them. setSpan appends the text, applies the pending
 * color, bold and alignment spans over just that range, then resets the styles so the next piece
 * starts plain. into must be the last call, because it is what flushes the final piece.
 */
package com.xs.healthtree.View;

import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * Builds a styled text piece by piece: each setter styles the current piece, append starts the
 * next one and into puts the whole text on a TextView. Styles set on an empty first piece
 * stretch over everything appended after it.
 */
public class RxTextTool {

    public static Builder getBuilder(CharSequence text) {
        return new Builder(text);
    }

    public static class Builder {
        private final SpannableStringBuilder builder = new SpannableStringBuilder();
        private CharSequence text;
        /**
         * Nullable so that no color means no span at all, rather than some default color.
         */
        private Integer foregroundColor;
        private boolean isBold;
        private Layout.Alignment align;

        private Builder(CharSequence text) {
            this.text = text;
        }

        public Builder setForegroundColor(int color) {
            foregroundColor = color;
            return this;
        }

        public Builder setBold() {
            isBold = true;
            return this;
        }

        public Builder setAlign(Layout.Alignment align) {
            this.align = align;
            return this;
        }

        public Builder append(CharSequence text) {
            setSpan();
            this.text = text;
            return this;
        }

        public void into(TextView textView) {
            setSpan();
            textView.setText(builder);
        }

        private void setSpan() {
            int start = builder.length();
            builder.append(text);
            int end = builder.length();
            // An empty piece gets inclusive flags so its zero-length spans widen over text
            // appended later. Non-empty pieces use exclusive flags so their styles stop at their
            // own end.
            int flag = start == end ? Spanned.SPAN_INCLUSIVE_INCLUSIVE : Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;
            if (foregroundColor != null) {
                builder.setSpan(new ForegroundColorSpan(foregroundColor), start, end, flag);
            }
            if (isBold) {
                builder.setSpan(new StyleSpan(Typeface.BOLD), start, end, flag);
            }
            if (align != null) {
                builder.setSpan(new AlignmentSpan.Standard(align), start, end, flag);
            }
            // Cleared after every flush, so setters called before a piece apply to that piece
            // only.
            foregroundColor = null;
            isBold = false;
            align = null;
        }
    }
}
