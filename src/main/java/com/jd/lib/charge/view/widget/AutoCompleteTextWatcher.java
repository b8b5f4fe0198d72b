/*
 * Hands each finished edit of a ChargeAutoCompleteEditText to its static filterCompletions; the
 * before-change and on-change callbacks do nothing.
 */
package com.jd.lib.charge.view.widget;

import android.text.Editable;
import android.text.TextWatcher;

final class AutoCompleteTextWatcher implements TextWatcher {
	
	final ChargeAutoCompleteEditText editText;
	
	AutoCompleteTextWatcher(ChargeAutoCompleteEditText editText) {
		this.editText = editText;
	}
	
	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}
	
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}
	
	@Override
	public void afterTextChanged(Editable s) {
		// Runs after the edit is applied, so the whole current text is passed; e.g. typing 5 after
		// 12 passes 125.
		ChargeAutoCompleteEditText.filterCompletions(editText, s.toString());
	}
}
