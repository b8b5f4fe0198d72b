package com.jd.lib.charge.view.widget;

import android.text.Editable;
import android.widget.TextView;

public final class SpanHighlighter {

    /**
     * 记录中间锚点Watcher
     * @param editText 输入框
     * @param reCheckPos  锚点.
     * @param callback 回调信息.
     */
    public static void addSpanWatcher(TextView editText, int[] reCheckPos, EditableCallback callback) {
        SpanHighlightWatcher editWatcher = new SpanHighlightWatcher(reCheckPos, callback);
        editText.addTextChangedListener(editWatcher);
        // Setting the text to itself runs afterTextChanged once, so existing text is highlighted
        // before the first edit.
        editText.setText(editText.getText());
    }

    public interface EditableCallback {
        /**
         * Editable回调
         * @param editable 变化后的文本
         */
        void onEditableChanged(Editable editable);
    }
}
