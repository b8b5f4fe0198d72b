/*
 * Living-payment screen: an MVP fragment whose LivingChargePresenter loads either the user's
 * payment records or the city list, depending on login. The presenter calls back showItems to fill
 * the city label and item list, or onLoadFinished to pop a city-choice dialog. The needsRefresh
 * flag, set when the view is built while logged out, makes onResume load the records once after
 * login.
 */
package com.jd.lib.charge.view.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jd.lib.charge.R;
import com.jd.lib.charge.utils.dialog.ChargeDialogUtils;
import com.jd.lib.charge.adapter.LivingChargeItemAdapter;
import com.jd.lib.charge.entity.living.ChargeItem;
import com.jd.lib.charge.navigator.CityNavigator;
import com.jd.lib.charge.presenter.ChargePresenter;
import com.jd.lib.charge.presenter.LivingChargePresenter;
import com.jd.lib.charge.view.ChargeItemView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseFragment;
import com.weltetia.common.login.LoginUserBase;
import com.weltetia.common.ui.JDDialog;
import com.weltetia.common.ui.JDDialogFactory;
import com.weltetia.corelib.utils.Log;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.List;

public final class LivingPayFragment
        extends MvpBaseFragment<LivingChargePresenter, CityNavigator>
        implements View.OnClickListener, ChargeItemView {
    /**
     * True only when the view was built while logged out; onResume clears it after loading the
     * records.
     */
    private Boolean needsRefresh = false;

    private RelativeLayout cityLayout;
    private ImageView arrowView;
    private TextView cityText;
    /**
     * 缴费项目适配器
     */
    private LivingChargeItemAdapter adapter;
    /**
     * Package-private so ItemClickListener and DelayEnableRunnable can disable and re-enable it
     * around each tap.
     */
    ListView itemList;

    /**
     * 生活缴费记录入口
     */
    private RelativeLayout logLayout;
    /**
     * 展示生活缴费充值页面的缴费记录
     */
    private TextView logText;

    @Override
    protected BaseNavigator createNavigator() {
        return new CityNavigator();
    }

    @Nullable
    @Override
    protected BasePresenter createPresenter() {
        return new LivingChargePresenter(getActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the base class already sees the value during its own
        // creation.
        isUseBasePV = false;
        super.onCreate(savedInstanceState);
        // The presenter gets this view before onCreateView asks it to load anything.
        getPresenter().attachUI(this);
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_livingpay, container, false);
        //城市栏
        cityLayout = (RelativeLayout) view.findViewById(R.id.lay1);
        //跳转至选择城市界面
        cityLayout.setOnClickListener(this);
        //显示城市界面的箭头
        arrowView = (ImageView) view.findViewById(R.id.arrow_1);
        //显示选中的城市
        cityText = (TextView) view.findViewById(R.id.city_txt);

        itemList = (ListView) view.findViewById(R.id.item_listview);
        adapter = new LivingChargeItemAdapter(getActivity());
        itemList.setAdapter(adapter);

        //按内容设置列表高度
        ChargeDialogUtils.setListViewHeight(itemList);

        // Item taps go to the presenter through ItemClickListener, which also locks the list for
        // 500 ms.
        itemList.setOnItemClickListener(new ItemClickListener(this));

        //缴费记录
        logLayout = (RelativeLayout) view.findViewById(R.id.log_lay);
        logLayout.setOnClickListener(this);
        // The record link and the list stay hidden until showItems delivers data.
        logLayout.setVisibility(View.GONE);
        itemList.setVisibility(View.GONE);
        //展示缴费记录
        logText = (TextView) view.findViewById(R.id.log_txt);
        logText.setText(Html.fromHtml("<u>生活缴费记录</u>"));

        // Each view creation starts one load: records when logged in, otherwise the city list,
        // with needsRefresh marking that records are still owed.
        if (LoginUserBase.hasLogin()) {
            //已登录 加载缴费记录
            getPresenter().loadJiaofeiRecord();
            needsRefresh = false;
        } else {
            //未登录 直接加载城市列表
            getPresenter().loadCityList();
            needsRefresh = true;
        }

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();

        Log.d("livning", "onresume");
        //未登录时进入的页面 登录后重新加载缴费记录
        if (LoginUserBase.hasLogin() && needsRefresh) {
            // Reached only after a logged-out start followed by login; clearing the flag stops
            // later resumes from reloading.
            getPresenter().loadJiaofeiRecord();
            needsRefresh = false;
        }

        JDMtaUtils.onClickWithPageId(getContext(), "Recharge_LifeChargeHomeMainPVExpo", "LivingPayFragment", "Charge_HomeMain");
        // Asks the shared ChargePresenter singleton to refresh its UI each time this page resumes.
        ChargePresenter.getInstance().refreshUi();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showProgress() {

    }

    @Override
    public void hideProgress() {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        return false;
    }

    @Override
    public void onClick(View v) {
        //点击城市栏
        if (v.getId() == R.id.lay1) {
            //打开城市选择界面
            getNavigator().openCityPicker(getActivity());
            //MTA 统计
            JDMtaUtils.onClickWithPageId(getContext(), "LifeCharge_ChooseCity", "LivingPayFragment", "LifeCharge_HomeMain");

        } else if (v.getId() == R.id.log_lay) {
            //若当前按钮为生活缴费记录
            //打开缴费记录界面
            getPresenter().openLivingRecords();
            // The login state is sent as "1" or "0" with the record-link click event.
            String isLogin = LoginUserBase.hasLogin() ? "1" : "0";
            JDMtaUtils.onClickWithPageId(getContext(), "LifeCharge_ChargeRecord", "LivingPayFragment", isLogin, "Charge_HomeMain");
        }
    }

    @Override
    public void showItems(String cityName, long cityId, List<ChargeItem.ItemBean> items) {
        // A null or empty city name falls back to the prompt asking the user to choose a city.
        if (!TextUtils.isEmpty(cityName)) {
            //city为选中的城市
            cityText.setText(cityName);
        } else {
            cityText.setText("请选择城市");
        }
        // Items and city id are set before notifyDataSetChanged, and the list height is recomputed
        // from the new rows before the list and record link become visible.
        adapter.setItems(items);
        adapter.setCityId(cityId);
        adapter.notifyDataSetChanged();
        ChargeDialogUtils.setListViewHeight(itemList);
        logLayout.setVisibility(View.VISIBLE);
        itemList.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadFinished() {
        // Reuses the custom-amount layout as a plain message dialog: the message is shown while
        // the unit label and amount input are hidden.
        View view = View.inflate(getActivity(), R.layout.lib_phone_charge_customer_view_ty, null);
        JDDialog cityDialog = JDDialogFactory.getInstance().createJdDialogWithStyle9(getActivity(),
                "城市选择", null, view,
                "取消", "选择城市");
        ((TextView) view.findViewById(R.id.message)).setVisibility(View.VISIBLE);
        ((TextView) view.findViewById(R.id.charge_unit)).setVisibility(View.GONE);
        ((EditText) view.findViewById(R.id.charge_customer_edit)).setVisibility(View.GONE);
        // Left button cancels and right button opens the city picker; each listener dismisses the
        // dialog itself.
        cityDialog.setOnLeftButtonClickListener(new CancelClickListener(this, cityDialog));
        cityDialog.setOnRightButtonClickListener(new ChooseCityClickListener(this, cityDialog));
        cityDialog.setCanceledOnTouchOutside(true);
        cityDialog.show();
    }
}
