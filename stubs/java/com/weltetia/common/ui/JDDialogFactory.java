package com.weltetia.common.ui;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.weltetia.common.widget.PasswordInputView;

/**
 * Stand-in for the host's dialog factory: each style builds a JDDialog with the title, message,
 * input field, tip and buttons that the style's callers use.
 */
public class JDDialogFactory {
	private static JDDialogFactory instance;

	public static synchronized JDDialogFactory getInstance() {
		if (instance == null) {
			instance = new JDDialogFactory();
		}
		return instance;
	}

	/** Message and one button. */
	public JDDialog createJdDialogWithStyle1(Context context, String message, String buttonText) {
		JDDialog dialog = new JDDialog(context);
		addMessage(dialog, message);
		addButtons(dialog, buttonText, null);
		return dialog;
	}

	/** Message and two buttons. */
	public JDDialog createJdDialogWithStyle2(Context context, CharSequence message, String leftText, String rightText) {
		JDDialog dialog = new JDDialog(context);
		addMessage(dialog, message);
		addButtons(dialog, leftText, rightText);
		return dialog;
	}

	/** Title, message and one button. */
	public JDDialog createJdDialogWithStyle5(Context context, String title, String message, String buttonText) {
		JDDialog dialog = new JDDialog(context);
		addTitle(dialog, title);
		addMessage(dialog, message);
		addButtons(dialog, buttonText, null);
		return dialog;
	}

	/** Title, message and two buttons. */
	public JDDialog createJdDialogWithStyle6(Context context, String title, String message, String leftText, String rightText) {
		JDDialog dialog = new JDDialog(context);
		addTitle(dialog, title);
		addMessage(dialog, message);
		addButtons(dialog, leftText, rightText);
		return dialog;
	}

	/** Title, message, password field with a hint, a tip link and two buttons. */
	public JDDialog createJdDialogWithStyle7(Context context, String title, String message, String inputHint,
			String tipText, String leftText, String rightText) {
		JDDialog dialog = new JDDialog(context);
		addTitle(dialog, title);
		addMessage(dialog, message);
		dialog.editText = new EditText(context);
		dialog.editText.setHint(inputHint);
		dialog.editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
		dialog.root.addView(dialog.editText);
		addTip(dialog, tipText);
		addButtons(dialog, leftText, rightText);
		return dialog;
	}

	/** Title, optional message, the caller's view and two buttons. */
	public JDDialog createJdDialogWithStyle9(Context context, String title, String message, View content,
			String leftText, String rightText) {
		JDDialog dialog = new JDDialog(context);
		addTitle(dialog, title);
		if (message != null) {
			addMessage(dialog, message);
		}
		if (content != null) {
			dialog.root.addView(content);
		}
		addButtons(dialog, leftText, rightText);
		return dialog;
	}

	/** Title, message, a six-digit password field that calls the listener when full, and a tip link. */
	public JDDialog createJdDialogWithStyle11(Context context, String title, String message, String tipText,
			PasswordInputView.OnPasswordInputFinishListener listener) {
		JDDialog dialog = new JDDialog(context);
		addTitle(dialog, title);
		addMessage(dialog, message);
		PasswordInputView input = new PasswordInputView(context);
		input.setOnPasswordInputFinishListener(listener);
		dialog.editText = input;
		dialog.root.addView(input);
		addTip(dialog, tipText);
		return dialog;
	}

	/** Title and a spinner, no buttons: a wait dialog. */
	public JDDialog createJdDialogWithStyle12(Context context, String title) {
		JDDialog dialog = new JDDialog(context);
		addTitle(dialog, title);
		dialog.root.addView(new ProgressBar(context));
		return dialog;
	}

	private static void addTitle(JDDialog dialog, String title) {
		dialog.titleView = new TextView(dialog.getContext());
		dialog.titleView.setText(title);
		dialog.titleView.setTextSize(18);
		dialog.root.addView(dialog.titleView);
	}

	private static void addMessage(JDDialog dialog, CharSequence message) {
		dialog.messageView = new TextView(dialog.getContext());
		dialog.messageView.setText(message);
		dialog.root.addView(dialog.messageView);
	}

	private static void addTip(JDDialog dialog, String tipText) {
		LinearLayout tipLayout = new LinearLayout(dialog.getContext());
		dialog.tipTextView = new TextView(dialog.getContext());
		dialog.tipTextView.setText(tipText);
		tipLayout.addView(dialog.tipTextView);
		dialog.tipLayout = tipLayout;
		dialog.root.addView(tipLayout);
	}

	private static void addButtons(final JDDialog dialog, String leftText, String rightText) {
		LinearLayout row = new LinearLayout(dialog.getContext());
		row.setOrientation(LinearLayout.HORIZONTAL);
		View.OnClickListener dismiss = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		dialog.posButton = new Button(dialog.getContext());
		dialog.posButton.setText(leftText);
		dialog.posButton.setOnClickListener(dismiss);
		row.addView(dialog.posButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		if (rightText != null) {
			dialog.negButton = new Button(dialog.getContext());
			dialog.negButton.setText(rightText);
			dialog.negButton.setOnClickListener(dismiss);
			row.addView(dialog.negButton, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		}
		dialog.root.addView(row);
	}
}
