/*
 * Handles a tap on a row of the area/server list. It reports the click for analytics with the
 * row's display value, then returns that row's value and key to the caller and closes the page.
 */
package com.jd.lib.charge.directbuy;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.jd.lib.charge.directbuy.model.DataLists;
import com.weltetia.jdsdk.mta.JDMtaUtils;

final class AreaSrvItemClickListener implements AdapterView.OnItemClickListener {
    final GameAreaSrvListSelectActivity activity;

    AreaSrvItemClickListener(GameAreaSrvListSelectActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes areaSrvLists directly, so the adapter must show that same list in the
        // same order.
        DataLists item = this.activity.areaSrvLists.get(position);
        JDMtaUtils.onClickWithPageId(this.activity.hostContext.getBaseContext(), "GameCharge_DistrictCheck", "GameAreaSrvListSelectActivity", item.v, "Charge_HomeMain");
        Intent intent = new Intent();
        intent.putExtra("areaSrvName", item.v);
        intent.putExtra("areaSrvId", item.k);
        // -1 is Activity.RESULT_OK. The caller started this page with request code 400 through
        // openAreaSelectPage and reads areaSrvName and areaSrvId.
        this.activity.setResult(-1, intent);
        this.activity.finish();
    }
}
