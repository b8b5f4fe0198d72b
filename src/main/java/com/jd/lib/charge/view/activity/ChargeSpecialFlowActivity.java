/*
 * Discount data-package picker: onCreate reads an area code, a query code and a preselected
 * FlowProduct from the Intent. It gives the product to both the adapter and SpecialFlowPresenter,
 * then starts searchSpecialProduct. The presenter drives the screen through the FlowProductView
 * callbacks: it fills the list, switches between the list and the error view, and shows or hides
 * the OK button. Taps on a product are reported to analytics and then stored in the presenter. OK
 * calls confirm and back calls cancel, and both then close the screen.
 */
package com.jd.lib.charge.view.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.presenter.SpecialFlowPresenter;
import com.jd.lib.charge.adapter.FlowProductAdapter2;
import com.jd.lib.charge.adapter.FlowProductListener;
import com.jd.lib.charge.navigator.ChargeStubNavigator;
import com.jd.lib.charge.view.FlowProductView;
import com.jd.lib.charge.view.widget.LinearDividerDecoration;
import com.jd.lib.charge.entity.FlowProduct;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public class ChargeSpecialFlowActivity extends MvpBaseActivity<SpecialFlowPresenter, ChargeStubNavigator>
		implements View.OnClickListener,FlowProductListener,FlowProductView {

	private View errorView;
	private Button okButton;

	/**
	 * 特惠流量列表
	 */
	private RecyclerView recyclerView;

	/**
	 * 地区编码
	 */
	private int areaCode;
	/**
	 * 特惠流量列表查询编码
	 */
	private int mutCode;

	/**
	 * 默认选中流量包
	 */
	private FlowProduct flowProduct;

	private FlowProductAdapter2 flowAdapter;

	@Override
	protected BaseNavigator createNavigator() {
		return new ChargeStubNavigator();
	}

	@Override
	protected BasePresenter createPresenter() {
		return new SpecialFlowPresenter(this);
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_charge_special_flow;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setPageId("DiscountPackage_Main");
		getPresenter().attachUI(this);
		if (getIntent() != null) {
			// Both codes default to -1 when the extra is missing, and the same values are reused
			// by the retry button.
			areaCode = getIntent().getIntExtra("areaCode", -1);
			mutCode = getIntent().getIntExtra("mutCode", -1);
			flowProduct = getIntent().getParcelableExtra("flowProduct");
		}

		SimpleDraweeView specialFlowTitleText = (SimpleDraweeView) findViewById(R.id.title_back);
		specialFlowTitleText.setVisibility(View.VISIBLE);
		specialFlowTitleText.setOnClickListener(this);

		TextView specialCardTitleText = (TextView) findViewById(R.id.titleText);
		specialCardTitleText.setText(R.string.charge_special_title);

		recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
		recyclerView.setLayoutManager(layoutManager);
		recyclerView.addItemDecoration(new LinearDividerDecoration(this,R.drawable.charge_special_flow_divider));
		flowAdapter = new FlowProductAdapter2(this);
		flowAdapter.setListener(this);
		// Seeding both the adapter and the presenter keeps the highlighted item and the
		// presenter's selection the same before any tap.
		flowAdapter.setSelectedProduct(flowProduct);
		recyclerView.setAdapter(flowAdapter);

		errorView = findViewById(R.id.error_view);
		Button errorViewRetryBtn = (Button) findViewById(R.id.btn_retry);
		errorViewRetryBtn.setOnClickListener(this);

		okButton = (Button) findViewById(R.id.btn_ok);
		// Hidden until the presenter calls setRefreshing(true).
		okButton.setVisibility(View.GONE);
		okButton.setOnClickListener(this);
		getPresenter().setSelectedProduct(flowProduct);
		getPresenter().searchSpecialProduct(areaCode,mutCode);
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
		if (v.getId() == R.id.title_back) {
			// cancel and confirm run before finish so the presenter handles the outcome while the
			// activity still exists.
			getPresenter().cancel();
			finish();
		}else if (v.getId() == R.id.btn_ok){
			getPresenter().confirm();
			finish();
		} else if (v.getId() == R.id.btn_retry){
			getPresenter().searchSpecialProduct(areaCode,mutCode);
		}
	}

	@Override
	public final void showFlowProducts(List<FlowProduct> flowProducts) {
		flowAdapter.setProducts(flowProducts);
	}

	@Override
	public final void setLoadingVisible(boolean show) {
		// The two views are always opposite: when one is visible, the other is gone.
		errorView.setVisibility(show ? View.VISIBLE : View.GONE);
		recyclerView.setVisibility(!show ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void setRefreshing(boolean display) {
		okButton.setVisibility(display ? View.VISIBLE : View.GONE);
	}

	@Override
	public final void onFlowProductSelected(FlowProduct flowProduct, int tabIndex, boolean selected) {
		Log.d("Charge-ChargeSpecialFlowActivity", "onFlowProductClick()...+product " + (flowProduct == null ? "null" : flowProduct.toString()));
		/**
		 * 特惠流量-产品点击
		 */
		String productClickWithVO = "";
		productClickWithVO += selected ? "1" : "0";
		if (selected) {
			if (flowProduct != null) {
				productClickWithVO += "_" + (flowProduct.areaUsed == 0 ? "全国" : "省内");
				productClickWithVO += "_" + (flowProduct.havDiscount ? "1" : "0");
				productClickWithVO += "_" + (flowProduct.salesSign < 0 ? "0" : flowProduct.salesSign);
				productClickWithVO += "_" + (TextUtils.isEmpty(flowProduct.salesDesc) ? "0" : flowProduct.salesDesc);
			} else {
				productClickWithVO += "_全国" + "_0" + "_0" + "_0";
			}

		} else {
			// On deselect, the label describes the presenter's current product. This works because
			// setSelectedProduct runs only after the report, so that product is still the previous
			// selection.
			if (getPresenter().getSelectedProduct() != null) {
				FlowProduct producta = getPresenter().getSelectedProduct();
				productClickWithVO += "_" + (producta.areaUsed == 0 ? "全国" : "省内");
				productClickWithVO += "_" + (producta.havDiscount ? "1" : "0");
				productClickWithVO += "_" + (producta.salesSign < 0 ? "0" : producta.salesSign);
				productClickWithVO += "_" + (TextUtils.isEmpty(producta.salesDesc) ? "0" : producta.salesDesc);
			} else {
				productClickWithVO += "_全国" + "_0" + "_0" + "_0";
			}
		}
		JDMtaUtils.onClickWithPageId(this, "DiscountPackage_Product",
				"ChargeSpecialFlowActivity",productClickWithVO, "DiscountPackage_Main");

		// Stores the tapped product as the presenter's selection whether the tap selected or
		// deselected it.
		getPresenter().setSelectedProduct(flowProduct);
	}
}
