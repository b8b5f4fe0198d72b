package com.jd.lib.charge.mvp;

import android.app.Activity;

import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.common.utils.pay.PayCallBackAllListener;
import com.weltetia.jdsdk.widget.ToastUtils;

/**
 * Pay result of a data package bought in the drawer: paid closes the drawer, unpaid leaves the
 * order waiting for payment in the data order list.
 */
final class FlowPayListener implements PayCallBackAllListener {
    final Activity activity;

    FlowPayListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void succeed() {
        // Beans or coupons were spent: a later resume of a drawer queries them again.
        ChargeUtil.needRefresh = true;
        ToastUtils.shortToast("充值成功");
        activity.finish();
    }

    @Override
    public void failed() {
        ChargeUtil.needRefresh = true;
        ToastUtils.shortToast("订单已提交，您可以前往我的-订单继续支付");
    }
}
