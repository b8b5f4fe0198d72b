/*
 * Keeps a PrefixColorSpan on one character at each given index of an edited text, then passes the
 * text to a callback. SpanHighlighter.addSpanWatcher attaches the watcher and resets the text, so
 * the spans are applied at once.
 */
package com.jd.lib.charge.view.widget;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;

final class SpanHighlightWatcher implements TextWatcher {
        /** Checked point. */
        final int[] indexes;
        /** Check color. */
        final int highlightColor;
        /** Callback. */
        final SpanHighlighter.EditableCallback callback;

        SpanHighlightWatcher(int[] indexes, SpanHighlighter.EditableCallback callback) {
            this.indexes = indexes;
            //设置黑色
            this.highlightColor = 0xff000000;
            this.callback = callback;
        }

        @Override
        public final void onTextChanged(CharSequence s, int start, int before, int count) {

        }

        @Override
        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        /**
         * Each change first removes every PrefixColorSpan, so spans never stack or stay at stale
         * positions, and then adds one span per index. Example: indexes {3, 8} on a text of length
         * 5 give a span only at index 3, because 8 is past the end. The callback runs even when
         * indexes is null.
         */
        @Override
        public final void afterTextChanged(Editable s) {
            if (indexes != null) {
                int[] reCheckPos = this.indexes;
                int color = this.highlightColor;
                PrefixColorSpan[] spans = s.getSpans(0, s.length(), PrefixColorSpan.class);
                PrefixColorSpan[] spanArr = spans;
                int len = spans.length;
                for (int index = 0; index < len; index++) {
                    PrefixColorSpan span = spanArr[index];
                    s.removeSpan(span);
                }
                int length = reCheckPos.length;
                for (int i = 0; i < length; i++) {
                    if (s.length() > reCheckPos[i])
                        s.setSpan(new PrefixColorSpan(color), reCheckPos[i], reCheckPos[i] + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                }
            }
            if (null != callback) {
                callback.onEditableChanged(s);
            }
        }
    }
