/*
 * Click handler for a dialog button: it closes the dialog, then tells the activity's
 * ChargePresenter that a number has been selected through notifyNumberSelected.
 */
package com.jd.lib.charge.view.activity;

import android.view.View;

import com.jd.lib.charge.presenter.ChargePresenter;
import com.weltetia.common.ui.JDDialog;

/**
 * 关闭对话框后通知号码已选择
 * 
 */
final class ChargeDismissListener implements View.OnClickListener {

	private final ChargeActivity activity;
	private final JDDialog dialog;
	
	ChargeDismissListener(ChargeActivity activity, JDDialog dialog) {
		this.activity = activity;
		this.dialog = dialog;
	}

	@Override
	public final void onClick(View v) {
		dialog.dismiss();
		((ChargePresenter) activity.getPresenter()).notifyNumberSelected();
	}
}
