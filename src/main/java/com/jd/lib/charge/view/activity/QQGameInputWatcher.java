/*
 * Tracks the QQ account field. On each change it shows the clear button only when the text is
 * non-empty and the field has focus. After each change it stores the text in the presenter and
 * enables the action button for non-empty text, or stores "" and disables it.
 */
package com.jd.lib.charge.view.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import com.jd.lib.charge.presenter.QQGameChargePresenter;
import com.weltetia.corelib.utils.Log;

final class QQGameInputWatcher implements TextWatcher {
    final QQGameChargeAcitivity activity;

    QQGameInputWatcher(QQGameChargeAcitivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (!TextUtils.isEmpty(s) && activity.qqAccountInput.isFocused()) {
            activity.clearAccountButton.setVisibility(View.VISIBLE);
        } else {
            activity.clearAccountButton.setVisibility(View.GONE);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        Log.d("Charge-QQGameChargeFragment", "afterTextChanged()...");

        // A null Editable is treated like empty text, so the presenter gets "" rather than null.
        if (s != null && s.length() > 0) {

            ((QQGameChargePresenter) activity.getPresenter()).setQqAccount(s.toString());
            ((QQGameChargePresenter) activity.getPresenter()).setActionButtonEnabled(true);
        } else {

            ((QQGameChargePresenter) activity.getPresenter()).setQqAccount("");
            ((QQGameChargePresenter) activity.getPresenter()).setActionButtonEnabled(false);
        }
    }
}
