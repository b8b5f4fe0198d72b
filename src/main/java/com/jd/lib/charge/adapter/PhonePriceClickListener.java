/*
 * Handles a tap on a phone-credit cell of PriceAdapter and routes it to one of three PriceListener
 * callbacks. The ninth cell opens the ad link when cfsData is complete, and a custom SKU opens
 * custom-amount entry. Any other SKU counts as a normal price choice, which also moves
 * phonePosition and redraws.
 */
package com.jd.lib.charge.adapter;

import android.text.TextUtils;
import android.view.View;

import com.jd.lib.charge.entity.PczPriceList;

import java.util.List;

final class PhonePriceClickListener implements View.OnClickListener {
    final PriceAdapter adapter;
    final PczPriceList.SkuListEntity entity;
    final int position;

    PhonePriceClickListener(PriceAdapter adapter, PczPriceList.SkuListEntity entity, int position) {
        this.adapter = adapter;
        this.entity = entity;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // entity is non-null only when priceList had a SKU at this position at bind time, so
        // priceList is present here.
        if (entity != null && adapter.listener != null) {
            if (adapter.priceList.cfsData != null && !TextUtils.isEmpty(adapter.priceList.cfsData.adContent)
                    && !TextUtils.isEmpty(adapter.priceList.cfsData.faceType) && !TextUtils.isEmpty(adapter.priceList.cfsData.urlLink) && position >= 8) {
                adapter.listener.onUrlClicked(adapter.priceList.cfsData.urlLink);
            } else if (entity.custom) {
                adapter.listener.onCustomPriceSelected(adapter.phonePosition, position);
            } else {
                if (adapter.customEnabled) {
                    // When custom amounts are enabled and the last SKU is the custom one, that SKU
                    // is reset before the redraw below: flag off, the fixed label as its face
                    // price, and jdPrice -1.
                    List<PczPriceList.SkuListEntity> skuList = adapter.priceList.getSkuList();
                    PczPriceList.SkuListEntity skuListEntity = skuList.get(skuList.size() - 1);
                    if (skuListEntity != null) {
                        if (skuListEntity.custom) {
                            skuListEntity.custom = true;
                            skuListEntity.flag = false;
                            skuListEntity.facePrice = "自定义";
                            skuListEntity.jdPrice = -1;
                        }
                    }
                }
                adapter.listener.onPhonePriceSelected(entity, position);
                adapter.phonePosition = position;
                adapter.notifyDataSetChanged();
            }
        }
    }
}
