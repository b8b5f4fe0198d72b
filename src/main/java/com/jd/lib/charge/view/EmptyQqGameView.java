/*
 * QqGameView that ignores account text, access-config lists and single config updates; isRetain
 * returns false.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.QqGameItem;

import java.util.List;

public final class EmptyQqGameView implements QqGameView {

    @Override
    public void showAccountText(String json) {
    }

    @Override
    public void showAccessConfigs(List<QqGameItem.AccessConfig> list) {
    }

    @Override
    public void showAccessConfig(int index, String value) {
    }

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
}
