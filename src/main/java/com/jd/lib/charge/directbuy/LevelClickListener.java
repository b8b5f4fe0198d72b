/*
 * Handles a tap on a level selector row. An empty list gets a toast naming the row. The row whose
 * selectedName equals paramNames[2] fires the back listener. Any other row opens its choice dialog
 * as a game level.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;

import com.weltetia.jdsdk.widget.ToastUtils;

final class LevelClickListener implements View.OnClickListener {
    final LevelSelectorView owner;
    final ChargeActivityCallback viewHost;
    final TriggerListener backListener;
    final String label;


    LevelClickListener(LevelSelectorView owner, ChargeActivityCallback viewHost,TriggerListener backListener,String label ) {
        super();
        this.owner = owner;
        this.viewHost = viewHost;
        this.backListener = backListener;
        this.label = label;
    }

    @Override
    public void onClick(View view) {
        // A null or empty dataList stops here, and the toast starts with the row's current title.
        if(this.owner.dataList == null || this.owner.dataList.size() == 0) {
            ToastUtils.shortToast(this.owner.getSelectedText() + "\u6ca1\u6709\u53ef\u4ee5\u9009\u62e9\u7684\u9879");
        }
        else {
            // The emptiness check runs first, so the back listener fires only when the row has
            // items.
            if(DirectBuyPresenter.paramNames[2].equals(this.owner.selectedName)) {
                this.backListener.onTrigger();
            }
            else {
                // levelType is set before expanding because LevelSelectCallback ignores picks of
                // any other type.
                this.owner.levelType = "game_level";
                this.owner.expand(this.label);
            }
        }
    }
}
