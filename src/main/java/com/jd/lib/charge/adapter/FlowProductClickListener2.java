/*
 * Toggles the flow-product selection when a row is tapped, tells the adapter's listener, then
 * refreshes all rows.
 */
package com.jd.lib.charge.adapter;

import android.view.View;

import com.jd.lib.charge.entity.FlowProduct;

final class FlowProductClickListener2 implements View.OnClickListener {
    final FlowProductAdapter2 adapter;
    final FlowProduct product;
    final int position;

    FlowProductClickListener2(FlowProductAdapter2 adapter, FlowProduct product, int position) {
        this.adapter = adapter;
        this.product = product;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        boolean isSelected;
        // Tapping the product that is already selected clears the selection, and the listener
        // receives null with isSelected false. Any other tap passes the new product with true.
        if (product.equals(adapter.selectedProduct)) {
            adapter.selectedProduct = null;
            isSelected = false;
        } else {
            adapter.selectedProduct = product;
            isSelected = true;
        }

        if (adapter.listener != null) {
            adapter.listener.onFlowProductSelected(adapter.selectedProduct, position, isSelected);
        }

        // A full refresh is needed because the previously checked row must be unchecked as well.
        adapter.notifyDataSetChanged();
    }
}
