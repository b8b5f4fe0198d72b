package com.jd.lib.charge.view.widget;

/**
 * One suggestion of ChargeAutoCompleteEditText, with the matched part to highlight
 * (highlightStart -1: nothing highlighted).
 */
final class CompletionItem {
    final String text;
    final int highlightStart;
    final int highlightEnd;

    CompletionItem(String text) {
        this(text, -1, -1);
    }

    CompletionItem(String text, int highlightStart, int highlightEnd) {
        this.text = text;
        this.highlightStart = highlightStart;
        this.highlightEnd = highlightEnd;
    }
}
