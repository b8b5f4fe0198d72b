/*
 * Click handler for a card view's number row: it logs a click event under the order detail page
 * id, copies the text currently shown in the card number field to the system clipboard and shows a
 * short success toast.
 */
package com.jd.lib.charge.qbgamelist;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CardNumCopyListener implements View.OnClickListener {
    final Context context;
    final CardInfoView cardView;

    CardNumCopyListener(CardInfoView cardInfoView, Context context) {
        this.cardView = cardInfoView;
        this.context = context;
    }

    @Override
    @TargetApi(11)
    public final void onClick(View v) {
        JDMtaUtils.onClickWithPageId(context, "QQGameChargeOrder_Copy", "GameChargeDetailActivity", "QQGameTool_OrderDetailMain");

        // android.content.ClipboardManager exists from API 11, which is why onClick carries the
        // TargetApi(11) annotation.
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(cardView.cardNumText.getText().toString());
        ToastUtils.shortToast("充值卡号复制成功！");
    }
}
