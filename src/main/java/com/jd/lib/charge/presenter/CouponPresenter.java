/*
 * Sends the chosen coupon to the rest of the charge module over EventBus, picking the event type
 * and bundle key from couponType. Callers set the order amount, type and coupon first. submit then
 * posts the event and clears the view, except that for types 2 and 3 it first shows a message when
 * the discount exceeds the order amount. The lifecycle and event hooks are empty, so this
 * presenter only pushes events.
 */
package com.jd.lib.charge.presenter;

import android.os.Bundle;

import com.jd.lib.charge.common.event.ChargeEvent;
import com.jd.lib.charge.helper.ChargeUtil;
import com.jd.lib.charge.entity.Coupons;
import com.jd.lib.charge.view.ChargeSimpleView;
import com.jd.lib.charge.view.EmptyChargeSimpleView;
import com.weltetia.cleanmvp.common.BaseEvent;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.presenter.IBaseUI;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public final class CouponPresenter extends BasePresenter<ChargeSimpleView> {

	private double orderAmount;

	/**
	 * The values 0, 1, 2 and 3 select the phone, flow, QQ and game events; any other value makes
	 * submit do nothing.
	 */
	private int couponType = 0;

	private Coupons coupon;
	
	private ArrayList<Coupons> coupons;

	@Override
	protected IBaseUI createNullObject() {
		return new EmptyChargeSimpleView();
	}

	@Override
	protected void onAttach(IBaseUI ui) {

	}

	@Override
	protected void onDetach(IBaseUI ui) {

	}

	@Override
	protected void onSuspend() {

	}

	@Override
	public void onEvent(BaseEvent event) {

	}

	@Override
	public void onEventMainThread(BaseEvent event) {

	}
	public void setOrderAmount(double amount) {
		this.orderAmount = amount;
	}
	public void setCouponType(int type) {
		this.couponType = type;
	}
    public int getCouponType()
    {
    	return couponType;
    }
	public void setCoupon(Coupons coupon) {
		this.coupon = coupon;
	}
	public void setCoupons(ArrayList<Coupons> coupons) {
		this.coupons = coupons;
	}
	public void submit() {
		Bundle data = new Bundle();
		if (couponType == 0) {
			ChargeEvent event = new ChargeEvent("type_send_coupon_phone");
			// The coupon, possibly null, is stored under the same key as the event type, and
			// receivers read it back by that key.
			data.putParcelable("type_send_coupon_phone", coupon);
			event.setBundle(data);
			EventBus.getDefault().post(event);
			getUI().showNoData();
		} else if (couponType == 1) {
			ChargeEvent event = new ChargeEvent("type_send_coupon_flow");
			data.putParcelable("type_send_coupon_flow", coupon);
			event.setBundle(data);
			EventBus.getDefault().post(event);
			getUI().showNoData();
		}
		else if (couponType == 2) {
			if(coupon != null)
			{
				double discount = coupon.discount;
				// For orderAmount 30 and discount 50 the message is shown and nothing is posted;
				// equal amounts post directly.
				if(discount > orderAmount)
				{
					getUI().showChargeResult(buildDiscountMessage(discount));
				}
				else
				{
					sendQqCoupon();
				}
			}
			else
			{
				// When no coupon is selected the check is skipped and a null coupon is posted.
				sendQqCoupon();
			}
		}
		else if (couponType == 3) {
			if(coupon != null)
			{
				double discount = coupon.discount;
				if(discount > orderAmount)
				{
					getUI().showChargeResult(buildDiscountMessage(discount));
				}
				else
				{
					sendGameCoupon();
				}
			}
			else
			{
				sendGameCoupon();
			}
		}
	}
	/**
	 * This method is public, so callers can post without the amount check that submit applies.
	 */
	public void sendQqCoupon()
	{
		ChargeEvent event = new ChargeEvent("type_send_coupon_qq");
		Bundle data = new Bundle();
		data.putParcelable("type_send_coupon_qq", coupon);
		event.setBundle(data);
		EventBus.getDefault().post(event);
		getUI().showNoData();
	}

	public void sendGameCoupon()
	{
		ChargeEvent event = new ChargeEvent("type_send_coupon_game");
		Bundle data = new Bundle();
		data.putParcelable("type_send_coupon_game", coupon);
		event.setBundle(data);
		EventBus.getDefault().post(event);
		getUI().showNoData();
	}
	/**
	 * Returns HTML with red font tags stating the order amount, one coupon, its discount, and that
	 * the excess gives no change; both amounts pass through ChargeUtil.formatAmountString as
	 * strings, so 30.0 arrives as "30.0".
	 */
	private String buildDiscountMessage(double discount)
	{
	       StringBuilder sb = new StringBuilder();
	        sb.append("订单金额<font color='#d63f4a'>").append(ChargeUtil.formatAmountString(orderAmount+""))
	                .append("</font>元，")
	                .append("已使用<font color='#d63f4a'>").append("1").append("</font>张优惠券抵扣<font color='#d63f4a'>")
	                .append(ChargeUtil.formatAmountString(String.valueOf(discount))).append("</font>")
	                .append("元，超过部分不找零");
		return sb.toString();
	}
}
