/*
 * View contract with two outcomes: no data, or a charge result string.
 */
package com.jd.lib.charge.view;

import com.weltetia.cleanmvp.presenter.IBaseUI;

public interface ChargeSimpleView extends IBaseUI {

    void showNoData();

    void showChargeResult(String str);

}
