/*
 * View contract for a QQ game screen: account text, the list of access configs, and an update to
 * one config by index.
 */
package com.jd.lib.charge.view;

import com.jd.lib.charge.entity.QqGameItem;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import java.util.List;

public interface QqGameView extends IBaseUI {

    void showAccountText(String json);

    void showAccessConfigs(List<QqGameItem.AccessConfig> list);

    void showAccessConfig(int index, String value);

}
