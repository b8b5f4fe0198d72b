/*
 * ChargeItemView whose every method does nothing, with isRetain returning false; it fits where a
 * ChargeItemView is required but no output is wanted.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.living.ChargeItem;

import java.util.List;

public final class EmptyChargeItemView implements ChargeItemView {

    public void showProgress() {
    }

    public void hideProgress() {
    }

    @Override
    public void showToast(String message) {
    }

    public boolean isRetain() {
        return false;
    }

    @Override
    public void showItems(String title, long id, List<ChargeItem.ItemBean> itemsList) {
    }

    @Override
    public void onLoadFinished() {
    }
}
