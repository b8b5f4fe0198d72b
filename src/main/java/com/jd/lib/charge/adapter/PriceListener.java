/*
 * Callbacks from the price grid for a phone or flow price being chosen, the ad link being tapped,
 * or the custom-amount cell being tapped, with previous positions passed where relevant.
 */
package com.jd.lib.charge.adapter;

import com.jd.lib.charge.entity.PczPriceList;
import com.jd.lib.charge.entity.RscFlowProduct;

public interface PriceListener {
    void onPhonePriceSelected(PczPriceList.SkuListEntity entity, int position);

    void onUrlClicked(String url);

    void onCustomPriceSelected(int phoneOldPositon, int position);

    void onFlowPriceSelected(RscFlowProduct.FaceProductsBean bean, boolean special, int position, int flowOldPositon);
}
