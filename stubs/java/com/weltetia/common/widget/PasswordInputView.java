/*
 * A digits-only password field capped at six characters by a length filter; its watcher calls the
 * listener whenever the text reaches six.
 */
package com.weltetia.common.widget;

import android.content.Context;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * Stand-in for the host's short-password field: a digits-only field of six characters that calls
 * its listener with the password once six digits are typed.
 */
public class PasswordInputView extends EditText {
	public interface OnPasswordInputFinishListener {
		void onFinish(String password);
	}

	private static final int LENGTH = 6;
	private OnPasswordInputFinishListener listener;

	public PasswordInputView(Context context) {
		this(context, null);
	}

	public PasswordInputView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);
		setFilters(new InputFilter[] {new InputFilter.LengthFilter(LENGTH)});
		addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable s) {
				if (s.length() == LENGTH && listener != null) {
					listener.onFinish(s.toString());
				}
			}
		});
	}

	public void setOnPasswordInputFinishListener(OnPasswordInputFinishListener listener) {
		this.listener = listener;
	}
}
