/*
 * Callback for a chosen flow product, with its position and has3day flag.
 */
package com.jd.lib.charge.adapter;

import com.jd.lib.charge.entity.FlowProduct;

public interface FlowProductListener {
    void onFlowProductSelected(FlowProduct product, int position, boolean has3day);
}
