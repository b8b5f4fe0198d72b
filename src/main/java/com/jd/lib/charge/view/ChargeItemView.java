/*
 * View contract for a charge-item list: showItems hands over a title, an id and the items, and
 * onLoadFinished ends loading.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.living.ChargeItem;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface ChargeItemView extends IBaseUI {

    void showItems(String title, long id, List<ChargeItem.ItemBean> itemsList);

    public void onLoadFinished();

}
