package com.jd.lib.charge.mvp.adapter;

import com.jd.lib.charge.entity.FlowBottomItem;

/**
 * A tapped row of the data-package drawer; resort is true when the row became the selected one.
 */
public interface OnFlowBottomItemClickListener {
    void onFlowBottomItemClick(FlowBottomItem item, int position, boolean resort);
}
