/*
 * Right-button handler of the cancel-order dialog. It asks GameChargeDetailActivity to cancel the
 * order, then dismisses the dialog. Finally it reports the click, using the order id text that the
 * activity shows at that moment.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class CancelDialogConfirmListener
  implements View.OnClickListener
{
  final CancelOrderClickListener parent;
  final JDDialog dialog;
  
  CancelDialogConfirmListener(CancelOrderClickListener clickListener, JDDialog cancelDialog)
  {
    parent = clickListener;
    dialog = cancelDialog;
  }
  
  @Override
  public final void onClick(View view)
  {
    GameChargeDetailActivity.cancelOrder(parent.activity);
    dialog.dismiss();
    JDMtaUtils.onClickWithPageId(parent.activity, "QQGameChargeOrder_CancelPopup_Confirm", "GameChargeDetailActivity", parent.activity.orderIdText.getText().toString(), "QQGameTool_OrderDetailMain");
  }
}
