/*
 * Acts on each finished edit of ChargeEditLayout's input field. It passes the full text to the
 * layout's ChargeInputListener, if set, then shows the cancel button while the text is non-empty
 * and hides it otherwise.
 */
package com.jd.lib.charge.view.widget;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

final class InputTextWatcher implements TextWatcher {
	
	final ChargeEditLayout layout;

	InputTextWatcher(ChargeEditLayout layout) {
		this.layout = layout;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	
	}

	@Override
	public void afterTextChanged(Editable e) {
		if (e != null) {
			if (layout.inputListener != null) {
				layout.inputListener.onInputChanged(e.toString());
			}
			
			// Empty text, for example after the cancel button clears the field, and a null
			// Editable both fall through and hide the button.
			if (!TextUtils.isEmpty(e.toString())) {
				layout.cancelButton.setVisibility(View.VISIBLE);
				return;
			}
		}
		layout.cancelButton.setVisibility(View.GONE);
	}
}
