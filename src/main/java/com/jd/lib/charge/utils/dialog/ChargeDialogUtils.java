package com.jd.lib.charge.utils.dialog;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.jd.lib.charge.helper.ChargeUtil;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.entity.SourceEntity;
import com.weltetia.common.frame.IMyActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;

import java.io.Serializable;

/**
 * Shared statics of the order and charge screens: error texts, phone numbers, list heights, and
 * the pages opened from an order (detail, buy again, customer service).
 */
public final class ChargeDialogUtils {

    /** Generic text for a failed request with no message of its own. */
    public static final String DEFAULT_ERROR_MESSAGE = "系统繁忙，别着急，稍后再试试";

    /** Face values shown when a SKU has no facePrice, one per phone cell ("元" is appended). */
    public static final String[] DEFAULT_FACE_VALUES = {"10", "20", "30", "50", "100", "200", "300", "500", "1000"};

    private ChargeDialogUtils() {
    }

    /**
     * "" for a good answer (code "0" and no errorCode); otherwise the server's errorMessage, or the
     * generic text when there is none.
     */
    public static String getErrorMessage(String code, String errorCode, String errorMessage) {
        if ("0".equals(code) && TextUtils.isEmpty(errorCode)) {
            return "";
        }
        return TextUtils.isEmpty(errorMessage) ? DEFAULT_ERROR_MESSAGE : errorMessage;
    }

    /** The phone number with its digits only (it is also sent as the pay account); "" for null. */
    public static String formatPhoneNumber(String phone) {
        return phone == null ? "" : ChargeUtil.normalizePhoneNumber(phone);
    }

    /** Sets the list's height to that of all its rows (lists inside scroll views) and returns it. */
    public static int setListViewHeight(ListView listView) {
        ListAdapter adapter = listView == null ? null : listView.getAdapter();
        if (adapter == null) {
            return 0;
        }
        int height = 0;
        for (int i = 0; i < adapter.getCount(); i++) {
            View item = adapter.getView(i, null, listView);
            item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            height += item.getMeasuredHeight();
        }
        if (adapter.getCount() > 1) {
            height += listView.getDividerHeight() * (adapter.getCount() - 1);
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        }
        params.height = height;
        listView.setLayoutParams(params);
        return height;
    }

    public static void startActivity(IMyActivity activity, Intent intent) {
        activity.getThisActivity().startActivity(intent);
    }

    /** Opens the product page of the SKU again, tagged with where the user came from. */
    public static void buyAgain(Activity activity, Long skuId, String title, SourceEntity source) {
        Bundle bundle = new Bundle();
        bundle.putString("skuId", String.valueOf(skuId));
        bundle.putString("title", title);
        Object tag = source;
        if (tag instanceof Serializable) {
            bundle.putSerializable("source", (Serializable) tag);
        }
        DeepLinkCommonHelper.startActivityDirect(activity, "productdetail", bundle);
    }

    /** Opens the customer-service chat with the order's card. */
    public static void contactCustomerService(Activity activity, String entry, String orderId, String price,
                                              String createdTime, String imageUrl) {
        Bundle bundle = new Bundle();
        bundle.putString("entry", entry);
        bundle.putString("orderId", orderId);
        bundle.putString("price", price);
        bundle.putString("createdTime", createdTime);
        bundle.putString("imageUrl", imageUrl);
        DeepLinkCommonHelper.startActivityDirect(activity, "customerservice", bundle);
    }

    /** A one-button dialog that only closes. */
    public static void showAlert(Activity activity, String message) {
        JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle1(activity, message, "知道了");
        dialog.setOnLeftButtonClickListener(new AlertCloseListener(dialog));
        dialog.show();
    }
}
