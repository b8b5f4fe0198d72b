/*
 * Handles the cancel-order button on the detail screen. It reports the click, builds a two-button
 * dialog and wires the buttons: left to CancelDialogCancelListener, right to
 * CancelDialogConfirmListener. Then it shows the dialog. Both handlers reach the screen through
 * this listener's activity field.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelOrderClickListener
  implements View.OnClickListener
{
  final GameChargeDetailActivity activity;
  
  CancelOrderClickListener(GameChargeDetailActivity detailActivity)
  {
    activity = detailActivity;
  }
  
  @Override
  public final void onClick(View view)
  {
    JDMtaUtils.onClickWithPageId(activity, "QQGameChargeOrder_CancelOrder", "GameChargeDetailActivity", activity.orderIdText.getText().toString(), "QQGameTool_OrderDetailMain");
    // A new dialog is built on every tap, and each button handler keeps a reference to this same
    // dialog so that it can dismiss it.
    JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(activity, "", "", "");
    dialog.setOnLeftButtonClickListener(new CancelDialogCancelListener(this, dialog));
    dialog.setOnRightButtonClickListener(new CancelDialogConfirmListener(this, dialog));
    dialog.show();
  }
}
