/*
 * Mirrors each edit of an account field into its owner AccountInputView. afterTextChanged stores
 * the latest text in lastInput, then hides the suggestion list if the field is empty or refreshes
 * it otherwise. It calls the owner's callback reload after every change, empty or not; the other
 * two callbacks do nothing.
 */
package com.jd.lib.charge.directbuy;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {

    final AccountInputView owner;

    InputTextWatcher(AccountInputView owner) {
        this.owner = owner;
    }


    @Override
    public final void onTextChanged(CharSequence sequence, int start, int before, int count) {
    }

    @Override
    public final void beforeTextChanged(CharSequence sequence, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable editable) {
        owner.lastInput = editable.toString();
        if (TextUtils.isEmpty(owner.lastInput)) owner.suggestionList.setVisibility(View.GONE);
        else owner.updateSuggestions(owner.lastInput);
        owner.callback.reload();
    }
}
