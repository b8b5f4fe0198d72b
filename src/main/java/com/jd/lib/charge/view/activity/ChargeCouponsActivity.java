/*
 * Coupon picker screen: it reads the usable, unusable, optimal and preselected coupons plus the
 * charge type and amount due from the launching Intent, and pushes them into CouponPresenter
 * before building any views. A single-select or multi-select adapter shows the coupons, and picks
 * flow back through the CouponListener callbacks into the presenter's setCoupon or setCoupons. The
 * confirm button calls presenter.submit(). The presenter answers through showChargeResult, which
 * opens a two-button dialog, or through showNoData, which closes the screen.
 */
package com.jd.lib.charge.view.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.presenter.CouponPresenter;
import com.jd.lib.charge.adapter.CouponAdapter;
import com.jd.lib.charge.adapter.CouponAdapter2;
import com.jd.lib.charge.adapter.CouponAdapterListener;
import com.jd.lib.charge.adapter.CouponListener;
import com.jd.lib.charge.navigator.ChargeFallbackNavigator;
import com.jd.lib.charge.view.ChargeSimpleView;
import com.jd.lib.charge.entity.Coupons;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.widget.ToastUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Coupons页面
 * 
 */
public class ChargeCouponsActivity extends MvpBaseActivity<CouponPresenter,ChargeFallbackNavigator> implements
		CouponListener, View.OnClickListener, ChargeSimpleView{

	/**
	 * 充值类型（0.话费，1.流量）
	 */
	private int couponType;

	/**
	 * 可用优惠券数量
	 */
	private int couponCount = 0;

	/**
	 * 可用优惠券
	 */
	List<Coupons> canUseCoupons ;
	
	/**
	 * 不可用优惠券
	 */
	List<Coupons> notUseCoupons ;


	/**
	 * 最优优惠券
	 */
	Coupons optimalCoupon ;

	/**
	 * 支持多选优惠券
	 */
	private boolean multiCouponsEnabled;

	/**
	 * 多选优惠券列表
	 */
	ArrayList<Coupons> selectedCoupons;
	
	/**
	 * 应支付金额
	 */
	private double payMoney ;
	 
	/**
	 * 优惠券RecyclerView
	 */
	RecyclerView couponsRecyclerView;

	/**
	 * 优惠券items列表适配器 （RecyclerView的Item）
	 */
	private CouponAdapterListener couponAdapter;

	/**
	 * 提交修改按钮
	 */
	private Button confirmButton;

	/***
	 * 使用说明
	 */
	private String useDescription;

	/**
	 * 空布局
	 */
	private LinearLayout emptyLayout;

	/**
	 * Second tip line of the shared empty-state layout; it is set to the no-coupon message when
	 * the list is empty.
	 */
	private TextView emptyTipText;
	/**
	 * 列表布局
	 */
	private RelativeLayout listLayout;

	@Override
	protected BaseNavigator createNavigator() {
		return new ChargeFallbackNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new CouponPresenter();
	}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Attached before the Intent data is pushed in, so the presenter already has this view
        // when the setters below run.
        getPresenter().attachUI(this);
		Intent intent = getIntent();
		// Missing extras fall back to defaults: type 0, amount 0, multi-select off, and null for
		// the lists and the optimal coupon.
		if (intent != null){
			canUseCoupons = intent.getParcelableArrayListExtra("CanUseCoupons");
			notUseCoupons = intent.getParcelableArrayListExtra("NotUseCoupons");
			optimalCoupon = intent.getParcelableExtra("optimalCoupon");
			couponType = intent.getIntExtra("coupon_type", 0);
			multiCouponsEnabled = intent.getBooleanExtra("multiCouponsEnabled",false);
			selectedCoupons = intent.getParcelableArrayListExtra("selectedCoupons");
			payMoney = intent.getDoubleExtra("payMoney",0);
			// The presenter is seeded with both the optimal coupon and the multi-select list, so
			// its selection is correct before the user taps anything.
			getPresenter().setCouponType(couponType);
			getPresenter().setOrderAmount(payMoney);
			getPresenter().setCoupon(optimalCoupon);
			getPresenter().setCoupons(selectedCoupons);
		}
		// Counted before the merge below, so couponCount covers only the usable coupons at the
		// front of the merged list. For example, 3 usable and 2 unusable give a list of 5 with
		// couponCount 3.
		if (canUseCoupons != null){
			couponCount = canUseCoupons.size();
		}
		
		// Appends the unusable coupons to the usable list in place. If canUseCoupons is null, the
		// unusable ones are never shown and the empty layout appears.
		if (canUseCoupons != null && notUseCoupons != null) {
			canUseCoupons.addAll(notUseCoupons);
		}
		// Server text from ChargePresenter.couponPageText is used when present and non-empty;
		// otherwise the built-in rules are used. Types 2 and 3 share one text, and any other type
		// leaves useDescription unset.
		switch (couponType) {
			case 0:
				if (ChargePresenter.couponPageText!=null&&!TextUtils.isEmpty(ChargePresenter.couponPageText.phoneCouponUseDesc)) {
					useDescription=ChargePresenter.couponPageText.phoneCouponUseDesc;
				}else{
					useDescription = "1.列表只展示话费充值相关的优惠券\n";
					useDescription += "\n2.一个订单只能使用一张优惠券\n";
					useDescription += "\n3.京券金额大于订单应付金额，差额不予退回";
				}
				break;
			case 1:
				if (ChargePresenter.couponPageText!=null&&!TextUtils.isEmpty(ChargePresenter.couponPageText.flowCouponUseDesc)) {
					useDescription =ChargePresenter.couponPageText.flowCouponUseDesc;
				}else{
					useDescription = "1.列表只展示流量充值相关的优惠券\n";
					useDescription += "\n2.一个订单只能使用一张优惠券\n";
					useDescription += "\n3.京券金额大于订单应付金额，差额不予退回";
				}
				break;
			case 2:
			case 3:
				if (ChargePresenter.couponPageText!=null&&!TextUtils.isEmpty(ChargePresenter.couponPageText.qqCardCouponUseDesc)) {
					useDescription=ChargePresenter.couponPageText.qqCardCouponUseDesc;
				}else{
					useDescription = "1.列表只展示业务相关优惠券\n";
					useDescription += "\n2.京券可以叠加，东券不能叠加，移动专享京券（东券）和普通京券（东券）不可同时使用\n";
					useDescription += "\n3.京券金额大于订单应付金额，差额不予退回";
				}
				break;

			default:
				break;
		}


		SimpleDraweeView mLeftTitle = ((SimpleDraweeView)findViewById(R.id.title_back));
		mLeftTitle.setOnClickListener(this);

		TextView mTitleText = ((TextView)findViewById(R.id.titleText));
		mTitleText.setText(R.string.coupon_title);

		TextView mTitleRight = ((TextView) findViewById(R.id.titleRight));
		mTitleRight.setVisibility(View.VISIBLE);
		mTitleRight.setText("使用说明");
		mTitleRight.setTextColor(Color.parseColor("#232326"));
		mTitleRight.setOnClickListener(this);

		emptyLayout = (LinearLayout) findViewById(R.id.emptyLayout);
		emptyLayout.setVisibility(View.GONE);

        couponsRecyclerView = (RecyclerView) findViewById(R.id.coupons_recycler_view);
        couponsRecyclerView.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        couponsRecyclerView.setLayoutManager(layoutManager);
		// In multi-select mode CouponAdapter2 gets payMoney as its maximum; onOverLimit below is
		// the callback that shows the over-limit toast.
		if (multiCouponsEnabled) {
			couponAdapter = new CouponAdapter2(this, couponCount);
			((CouponAdapter2)couponAdapter).setMaxAmount(payMoney);
		} else {
			couponAdapter = new CouponAdapter(this, couponCount);
		}
		// Routes clicks and selection changes to onCouponClicked and onSelectionChanged on this
		// activity.
		couponAdapter.setListener(this);
		// The adapter is held through the CouponAdapterListener interface, so it is cast back to a
		// RecyclerView.Adapter to attach it.
		couponsRecyclerView.setAdapter((RecyclerView.Adapter) couponAdapter);
		
		listLayout = (RelativeLayout) findViewById(R.id.list_layout);
		
		confirmButton = (Button) findViewById(R.id.phone_charge_coupon_confirm);
		// Hidden until the list is known to be non-empty, so an empty list gives nothing to
		// confirm.
		confirmButton.setVisibility(View.GONE);
		confirmButton.setOnClickListener(this);

		((Button) findViewById(com.weltetia.common.R.id.jd_tip_button)).setVisibility(View.GONE);
		((SimpleDraweeView) findViewById(com.weltetia.common.R.id.jd_tip_image)).setImageResource(com.weltetia.common.R.drawable.y_07);
		((TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv1)).setText("很遗憾");
		emptyTipText = (TextView) findViewById(com.weltetia.common.R.id.jd_tip_tv2);

		if (null != canUseCoupons && canUseCoupons.size() > 0) {
			emptyLayout.setVisibility(View.GONE);
			listLayout.setVisibility(View.VISIBLE);	
			// Clears any earlier selection before loading. Multi-select restores the preselected
			// list, and single-select highlights the optimal coupon.
			couponAdapter.clearSelection();
			if (multiCouponsEnabled) {
				couponAdapter.setCouponsWithExtra(canUseCoupons,selectedCoupons);
			} else {
				couponAdapter.setCoupons(canUseCoupons, optimalCoupon);
			}
			confirmButton.setVisibility(View.VISIBLE);
		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			emptyTipText.setText("您暂无充值优惠券");
			listLayout.setVisibility(View.GONE);
		}	
    }

	@Override
	protected int createLayout() {
		return R.layout.activity_charge_coupons;
	}

	@Override
	public void showProgress() {
		
	}

	@Override
	public void hideProgress() {
		
	}

	@Override
	public boolean isRetain() {
		return false;
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.title_back){
			finish();
		} else if (v.getId() == R.id.titleRight){
			// Shows the text chosen in onCreate according to the coupon type.
			JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle5(this,"使用说明", useDescription,"我知道了");
			dialog.setCanceledOnTouchOutside(true);
			dialog.show();
		} else if(v.getId() == R.id.phone_charge_coupon_confirm){
			// The result arrives asynchronously through showChargeResult or showNoData.
			getPresenter().submit();
		}
	}


	@Override
	public final void onOverLimit() {
		Log.d("Charge-ChargeCouponsActivity", "showTips()...");
		ToastUtils.shortToast("已超出商品总额，不需要再选");
	}

	@Override
	public final void onCouponClicked(Coupons coupon, int position) {
		Log.d("Charge-ChargeCouponsActivity", "onCouponClick()... + position = " + position + ", coupon: " + (coupon == null ? "null" : coupon.toString()));
		getPresenter().setCoupon(coupon);
	}

	@Override
	public final void onSelectionChanged(ArrayList<Coupons> selectedCoupons) {
		Log.d("Charge-ChargeCouponsActivity", "onCouponsSelected()...");
		getPresenter().setCoupons(selectedCoupons);
	}

	@Override
	public final void showChargeResult(String couponToast) {
		Log.d("Charge-ChargeCouponsActivity", "showAlertDialog()...msg = " + couponToast);
		final JDDialog dialog = JDDialogFactory.getInstance().createJdDialogWithStyle2(this,
				Html.fromHtml(couponToast), "重新选择", "确定");
		dialog.setOnLeftButtonClickListener(new CouponsDismissClickListener(this, dialog));
		dialog.setOnRightButtonClickListener(new CouponsConfirmClickListener(this, dialog));
		dialog.setCanceledOnTouchOutside(true);
		dialog.show();
	}

	@Override
	public final void showNoData() {
		finish();
	}


}
