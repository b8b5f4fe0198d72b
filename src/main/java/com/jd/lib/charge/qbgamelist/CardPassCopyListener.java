/*
 * Click handler for a card view's password row: it logs a click event, copies the text currently
 * shown in the password field to the system clipboard and shows a short success toast.
 */
package com.jd.lib.charge.qbgamelist;

import android.annotation.TargetApi;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.weltetia.jdsdk.mta.JDMtaUtils;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CardPassCopyListener implements View.OnClickListener {
    final Context context;
    final CardInfoView cardView;

    CardPassCopyListener(CardInfoView cardInfoView, Context context) {
        this.cardView = cardInfoView;
        this.context = context;
    }

    @Override
    @TargetApi(11)
    public final void onClick(View v) {
        // Logs the same event and page ids as the number copy listener, so both kinds of copy are
        // recorded under one event.
        JDMtaUtils.onClickWithPageId(context, "QQGameChargeOrder_Copy", "GameChargeDetailActivity", "QQGameTool_OrderDetailMain");
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setText(cardView.cardPassText.getText().toString());
        ToastUtils.shortToast("充值密码复制成功！");
    }
}
