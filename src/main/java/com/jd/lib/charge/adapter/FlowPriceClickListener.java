/*
 * Handles a tap on a data-plan cell of PriceAdapter. It reports the chosen bean and the previous
 * selection to the listener, then moves or resets the adapter's flowPosition and redraws.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.RscFlowProduct;

final class FlowPriceClickListener implements View.OnClickListener {
    final PriceAdapter adapter;
    final RscFlowProduct.FaceProductsBean bean;
    final boolean special;
    final int position;

    FlowPriceClickListener(PriceAdapter adapter, RscFlowProduct.FaceProductsBean bean, boolean special, int position) {
        this.adapter = adapter;
        this.bean = bean;
        this.special = special;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        if (bean != null) {
            adapter.listener.onFlowPriceSelected(bean, special, position, adapter.flowPosition);
            // -10 acts as a reset marker: the tap clears the highlight to -1 instead of selecting
            // this cell. Special cells never take the highlight.
            if (adapter.flowPosition == -10) {
                adapter.flowPosition = -1;
                adapter.notifyDataSetChanged();
            } else {
                if (!special) {
                    adapter.flowPosition = position;
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
