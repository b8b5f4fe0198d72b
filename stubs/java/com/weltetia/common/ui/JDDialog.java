package com.weltetia.common.ui;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the host's dialog: a plain Dialog whose parts JDDialogFactory builds per style.
 * posButton is the left (or only) button, negButton the right one; a button without a listener
 * closes the dialog.
 */
public class JDDialog extends Dialog {
	TextView titleView;
	public TextView messageView;
	public View tipLayout;
	public TextView tipTextView;
	public EditText editText;
	public Button posButton;
	public Button negButton;
	final LinearLayout root;

	JDDialog(Context context) {
		super(context);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
		root.setPadding(padding, padding, padding, padding);
		setContentView(root);
	}

	public void setOnLeftButtonClickListener(View.OnClickListener listener) {
		if (posButton != null) {
			posButton.setOnClickListener(listener);
		}
	}

	public void setOnRightButtonClickListener(View.OnClickListener listener) {
		if (negButton != null) {
			negButton.setOnClickListener(listener);
		}
	}
}
