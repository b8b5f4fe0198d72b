/*
 * Right-button handler for the agreement dialog. Without a checkbox or jump URL it shows
 * ChargeUtil.authHintText and closes. Otherwise it sets the accepted and refresh flags, opens the
 * URL, closes the dialog and unchecks the box.
 */
package com.jd.lib.charge.helper;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;

import com.weltetia.common.BaseActivity;
import com.weltetia.common.deeplinkhelper.DeepLinkCommonHelper;
import com.weltetia.common.jump.OpenAppJumpController;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.jdsdk.widget.ToastUtils;

final class DialogConfirmListener implements View.OnClickListener {
    final CheckBox checkBox;
    final String url;
    final JDDialog dialog;
    final BaseActivity activity;

    DialogConfirmListener(CheckBox checkBox, String jumpUrl, JDDialog dialog, BaseActivity activity) {
        this.checkBox = checkBox;
        this.url = jumpUrl;
        this.dialog = dialog;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The flags are left alone on this path, so dialogAccepted keeps the false value set when
        // the dialog opened.
        if (checkBox == null || TextUtils.isEmpty(url)) {

            ToastUtils.shortToast(ChargeUtil.authHintText);
            dialog.dismiss();
        } else {
            // Both flags are set before the jump starts.
            ChargeUtil.dialogAccepted = true;
            ChargeUtil.needRefresh = true;
            startJump(activity, url);
            dialog.dismiss();
            checkBox.setChecked(false);
        }
    }

    private static void startJump(BaseActivity activity, String jumpUrl) {
        // URLs starting with openapp go to OpenAppJumpController as intent data; any other URL
        // opens in the webactivity page, passed in the "url" bundle extra.
        if (jumpUrl.startsWith("openapp")) {
            Intent intent = new Intent();
            intent.setData(Uri.parse(jumpUrl));
            OpenAppJumpController.dispatchJumpRequest(activity, intent);
        } else {
            Bundle bd = new Bundle();
            bd.putString("url", jumpUrl);
            DeepLinkCommonHelper.startActivityDirect(activity, "webactivity", bd);
        }
    }
}
