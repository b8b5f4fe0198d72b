/*
 * Starts customer-service contact for the order currently shown on the detail screen. It reports
 * the click, then formats the order's creation time. It passes the order id, the online-pay amount
 * truncated to int, that time and the logo to ChargeDialogUtils.contactCustomerService.
 */
package com.jd.lib.charge.qbgamelist;

import android.view.View;

import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.text.SimpleDateFormat;
import java.util.Date;

final class DongDongClickListener
  implements View.OnClickListener
{
  final DetailResponseTask task;
  
  DongDongClickListener(DetailResponseTask responseTask)
  {
    task = responseTask;
  }
  
  @Override
  public final void onClick(View view)
  {
    JDMtaUtils.onClickWithPageId(task.listener.activity.getBaseContext(), "QQGameChargeOrder_DongDong", "GameChargeDetailActivity", null, "QQGameTool_OrderDetailMain");
    try
    {
      // The order is read when the tap happens. A null order, or a created value that is not
      // numeric, throws; the empty catch then drops the tap, and contactCustomerService is never
      // called.
      String createdText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(Long.parseLong(task.listener.activity.order.created)));
      ChargeDialogUtils.contactCustomerService(task.listener.activity, "", String.valueOf(task.listener.activity.order.orderId), ChargeUtil.formatPriceText(String.valueOf((int)task.listener.activity.order.onlinePay)), createdText, task.listener.activity.order.logo);
    }
    catch (Exception e) {}
  }
}
