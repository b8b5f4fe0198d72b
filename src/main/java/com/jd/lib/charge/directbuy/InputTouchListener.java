/*
 * Refreshes the history drop-down when the field is touched; AccountInputView.showDropDown also
 * calls it directly. With an empty field it shows the full history stored under cacheKey. With
 * text present it hands off to updateSuggestions for prefix filtering.
 */
package com.jd.lib.charge.directbuy;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;

import com.jd.lib.charge.helper.AccountLogUtils;

/**
 * input touch listener
 */
final class InputTouchListener implements View.OnTouchListener {

    final AccountInputView owner;

    InputTouchListener(AccountInputView view) {
        owner = view;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        String inputText = owner.inputField.getText().toString();
        // For an empty field, owner.suggestions is replaced with the whole history list,
        // discarding any prefix-filtered list from an earlier updateSuggestions.
        if (TextUtils.isEmpty(inputText)) {
            if (owner.getContext() != null) {
                owner.suggestions = AccountLogUtils.getAccountLog(owner.getContext(), owner.cacheKey);
            }

            if (owner.suggestions != null && owner.suggestions.size() > 0) {
                owner.suggestionList.setVisibility(View.VISIBLE);
            } else {
                owner.suggestionList.setVisibility(View.GONE);
            }

            if (owner.adapter == null) {
                // The adapter receives lastInput, not the current text, which is empty on this
                // path.
                owner.adapter = new AccountAdapter(owner.getContext(), owner.suggestions, owner.itemListener, owner.lastInput);
                owner.suggestionList.getAccountList().setAdapter(owner.adapter);
            } else {
                owner.adapter.updateData(owner.suggestions, owner.lastInput);
                owner.adapter.notifyDataSetChanged();
            }
        } else {
            owner.updateSuggestions(inputText);
        }
        // Returning false leaves the touch unconsumed, so the EditText still handles it normally
        // (cursor placement, keyboard).
        return false;
    }
}
