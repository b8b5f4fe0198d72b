/*
 * Fills the shared AccountInputView's field with the tapped suggestion, moves the cursor to the
 * end and hides suggestionList.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.AdapterView;

final class AccountItemClickListener implements AdapterView.OnItemClickListener {

    final AccountInputView inputView;

    AccountItemClickListener(AccountInputView accountInputView) {
        this.inputView = accountInputView;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        try {
            // An index outside suggestions gives "", so a stale position clears the field instead
            // of throwing; any other exception in the block is swallowed.
            String str = (i < 0 || i >= this.inputView.suggestions.size()) ? "" : (String) this.inputView.suggestions.get(i);
            this.inputView.inputField.setText(str);
            this.inputView.inputField.setSelection(this.inputView.inputField.getText().length());
            this.inputView.suggestionList.setVisibility(View.GONE);
        } catch (Exception unused) {
        }
    }
}
