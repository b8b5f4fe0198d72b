/*
 * Calls through which a screen loads coupons with a preselected one, clears the selection, and
 * registers for coupon clicks.
 */
package com.jd.lib.charge.adapter;

import com.jd.lib.charge.entity.Coupons;

import java.util.ArrayList;
import java.util.List;

public interface CouponAdapterListener {

  void setCoupons(List<Coupons> coupons, Coupons select);

  void setCouponsWithExtra(List<Coupons> coupons, ArrayList<Coupons> extra);

  void clearSelection();

	void setListener(CouponListener listener);
}
