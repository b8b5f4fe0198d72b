/*
 * Updates the coupon activity's selection when a coupon check box is toggled. couponIds holds ids,
 * each followed by a comma, and is kept in step with selectedCoupons, discountTotal (discount
 * times 100) and usedCount. Any exception becomes a busy toast; otherwise the adapter is
 * refreshed.
 */
package com.jd.lib.charge.directbuy;

import android.view.View;
import android.widget.CheckBox;

import com.jd.lib.charge.entity.Coupons;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

final class CouponCheckClickListener implements View.OnClickListener {
	final Coupons coupon;
	final GameChargeCouponActivity.CouponAdapter adapter;

	CouponCheckClickListener(GameChargeCouponActivity.CouponAdapter adapter, Coupons coupon) {
		this.adapter = adapter;
		this.coupon = coupon;
	}

	@Override
	public final void onClick(android.view.View v) {
		try {
			CheckBox checkbox = (CheckBox) v;
			String id = coupon.id + ",";
			if (checkbox.isChecked()) {
				// In single-select mode, or for a couponType 1 coupon, the selection is replaced
				// by this coupon alone; a discount of 12.5 gives a discountTotal of 1250.
				if (adapter.owner.singleSelect || coupon.couponType == 1) {
					adapter.owner.couponIds = coupon.id + ",";
					int tmpDiscountTotal = (int) (coupon.discount * 100.0);
					adapter.owner.discountTotal = tmpDiscountTotal;
					adapter.owner.usedCount = 1;
					adapter.owner.couponTypeCode = "4";
					adapter.owner.selectedCoupons.clear();
					adapter.owner.selectedCoupons.add(coupon);
				} else {
					adapter.owner.couponTypeCode = "3";
					for (int i = 0; i < adapter.owner.coupons.size(); i++) {
						// If a type 1 coupon is already chosen, the whole selection is cleared
						// first, so it never mixes with other coupons.
						if (hasId(adapter.owner.couponIds, adapter.owner.coupons.get(i).id + ",") && adapter.owner.coupons.get(i).couponType == 1) {
								adapter.owner.couponIds = "";
								adapter.owner.selectedCoupons.clear();
								adapter.owner.discountTotal = 0;
								adapter.owner.usedCount = 0;
						}
					}
					// Once discountTotal exceeds payMoney, no further coupon is added: the box is
					// unchecked again and a toast is shown. A total equal to payMoney still allows
					// one more.
					if (adapter.owner.discountTotal > adapter.owner.payMoney) {
						if (!hasId(adapter.owner.couponIds, id)) {
							checkbox.setChecked(false);
							ToastUtils.shortToast("已超出商品总额，不需要再选");
						}
					} else {

						if (!hasId(adapter.owner.couponIds, id)) {
							adapter.owner.couponIds += id;
							adapter.owner.selectedCoupons.add(coupon);
							adapter.owner.discountTotal += (coupon.discount * 100.0);
							adapter.owner.usedCount++;
						}
					}
				}
			} else {
				if (hasId(adapter.owner.couponIds, id)) {
					// Removes one entry: for ids "a,b,c," and id "b,", the string ",a,b,c,"
					// becomes ",a,c,", and substring(1) gives "a,c,".
					adapter.owner.couponIds = ("," + adapter.owner.couponIds).replace("," + id, ",").substring(1);
					adapter.owner.discountTotal -= (coupon.discount * 100.0);
					for (int i = 0; i < adapter.owner.selectedCoupons.size(); i++) {
						if(adapter.owner.selectedCoupons.get(i).id.equals(coupon.id)){
							adapter.owner.selectedCoupons.remove(i);
							Log.d("GameChargeCouponActivity", "remove result info.id= " + coupon.id);
							break;
						}
					}
					Log.d("GameChargeCouponActivity", "remove result = " + adapter.owner.couponIds);
					adapter.owner.usedCount--;
				}
			}
			adapter.notifyDataSetChanged();
		} catch (Exception e) {
			ToastUtils.shortToast("系统繁忙，别着急，稍后再试试");
		}
	}

	private static boolean hasId(String ids, String idWithComma) {
		// The leading comma makes matches whole: for ids "12,3," and id "2,", the string ",12,3,"
		// does not contain ",2,".
		return ("," + ids).contains("," + idWithComma);
	}
}
