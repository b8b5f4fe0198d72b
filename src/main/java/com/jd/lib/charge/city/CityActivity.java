/*
 * Shows a pull-to-refresh list of cities for one charge item, with a letter index bar, and either
 * returns or forwards the city the user taps. onCreate reads the item id from the intent, wires
 * the adapter, refresh listener, index bar and buttons, attaches itself to the presenter and
 * starts a load. showCities and showErrorView, declared by CityActivityCallback, receive the load
 * outcome. Touching a letter scrolls to the position CityLetterIndex finds in the presenter's city
 * list.
 */
package com.jd.lib.charge.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.handmark.pulltorefresh.library.PullToRefreshRecyclerView;
import com.jd.lib.charge.R;
import com.jd.lib.charge.entity.City;
import com.jd.lib.charge.view.widget.SortView;
import com.weltetia.cleanmvp.presenter.BaseNavigator;
import com.weltetia.cleanmvp.presenter.BasePresenter;
import com.weltetia.cleanmvp.ui.MvpBaseActivity;
import com.weltetia.common.jdreactFramework.JDReactAuraHelper;
import com.weltetia.jdsdk.mta.JDMtaUtils;

import java.util.ArrayList;
import java.util.List;

public class CityActivity extends MvpBaseActivity<CityPresenter, CityNavigator> implements View.OnClickListener, CityAdapter.CityClickListener, CityActivityCallback, SortView.OnItemSelectedListener {

     /**
      * Item whose cities are loaded; -1 when the intent has no long extra. It is package-visible
      * so CityRefreshListener can reload with the same id.
      */
     long itemId;
     /**
      * Package-visible so RefreshCompleteTask can end the refresh on it.
      */
     PullToRefreshRecyclerView refreshView;
    private RecyclerView recyclerView;
    private CityAdapter adapter;
    private SortView sortView;
    private TextView letterView;
    private View errorView;
    private ImageView emptyImage;
    private Button retryButton;

    protected BaseNavigator createNavigator() {
        return new CityNavigator();
    }

    protected BasePresenter createPresenter() {
        return new CityPresenter(this);
    }

    /**
     * Does nothing; this screen shows load state only through the refresh view and the error view.
     */
    public void showProgress() {

    }

    public void hideProgress() {

    }

    public boolean isRetain() {
        return false;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The same page id string is reported with each city click in onCityClick.
        setPageId("LifeCharge_CityList");
        // Must run before loadCities below, so the presenter has this view attached when results
        // come back.
        getPresenter().attachUI(this);

        Intent intent = getIntent();
        if (intent != null) {
            this.itemId = intent.getLongExtra("itemId", -1L);
            // A non-empty, numeric itemIdReact overrides the long extra; a value such as "12x"
            // fails to parse, is ignored, and the long extra (or -1) stays.
            String itemIdReact = intent.getStringExtra("itemIdReact");
            if (!TextUtils.isEmpty(itemIdReact)) {
                try {
                    this.itemId = Long.parseLong(itemIdReact);
                } catch (Exception ignored) {

                }
            }
        }
        adapter = new CityAdapter(this);
        adapter.setOnCityClickListener(this);
        SimpleDraweeView back = (SimpleDraweeView) findViewById(R.id.title_back);
        back.setOnClickListener(this);
        TextView title = (TextView) findViewById(R.id.titleText);
        title.setText(R.string.charge_select_city);

        refreshView = (PullToRefreshRecyclerView) findViewById(R.id.recycler_view);
        refreshView.setOnRefreshListener(new CityRefreshListener(this));
        // The layout id names the pull-to-refresh wrapper; the RecyclerView that gets the adapter
        // and layout manager comes from getRefreshableView.
        recyclerView =refreshView.getRefreshableView();

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.setAdapter(adapter);


        sortView = (SortView) findViewById(R.id.sortView);
        sortView.setOnItemSelectedListener(this);
        letterView = (TextView) findViewById(R.id.letter);
        sortView.setTipView(letterView);
        errorView = findViewById(R.id.error_view);
        emptyImage = (ImageView) findViewById(R.id.empty_info);
        retryButton = (Button) findViewById(R.id.btn_retry);
        retryButton.setOnClickListener(this);

        // The second argument is true here and on retry, and false from a pull-to-refresh.
        getPresenter().loadCities(itemId, true);
        

    }

    protected int createLayout() {
        return R.layout.activity_city;
    }

    @Override
    public final void showCities(List<City.CityBean> cities) {
        Log.d("Charge-CityActivity", "updateCity()...");
        adapter.setCities(cities);
        // 按顺序收集不重复的首字母
        List<String> letters = new ArrayList<>();
        int size = cities.size();
        String last = "";
        for (int index = 0; index < size; index++) {
            String cityPinyinOne = cities.get(index).cityPinyinOne;
            if (!last.equals(cityPinyinOne)) {
                letters.add(cityPinyinOne);
                last = cityPinyinOne;
            }
        }
        sortView.setItems(letters);

    }

    @Override
    public final void showErrorView(boolean flag, boolean isNetworkIssue) {
        Log.d("Charge-CityActivity", "showErrorView()...flag = " + flag + " , isNetworkIssue  = " + isNetworkIssue);
        refreshView.onRefreshComplete();
        if (flag) {
            errorView.setVisibility(View.VISIBLE);
            refreshView.setVisibility(View.GONE);
            sortView.setVisibility(View.GONE);
            if (isNetworkIssue) {
                emptyImage.setImageResource(R.drawable.y_003);
            } else {
                emptyImage.setImageResource(R.drawable.y_004);
            }
        } else {
            refreshView.setVisibility(View.VISIBLE);
            sortView.setVisibility(View.VISIBLE);
            errorView.setVisibility(View.GONE);

        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.title_back) {
            finish();
        } else if (id == R.id.btn_retry) {
            // Retry repeats the initial load with the same item id and the true flag.
            getPresenter().loadCities(itemId, true);
        }
    }

    @Override
    public final void onCityClick(City.CityBean city) {
        if (city != null) {
            JDMtaUtils.onClickWithPageId(this, "LifeCityList_Cityid", "CityActivity", city.cityName, "LifeCharge_CityList");
            if (this.getIntent() != null) {
                // Uses the field, so a value overridden by itemIdReact in onCreate is the one
                // sent.
                Long itemId = this.itemId;
                String itemName = getIntent().getStringExtra("itemName");
                String imageUrl = getIntent().getStringExtra("imgUrl");
                String type = getIntent().getStringExtra("type");
                //选择城市后进入react的生活缴费页面
                if (!TextUtils.isEmpty(type) && "toLivingSelect".equals(type)) {
                    Bundle bundleForReactNative = new Bundle();
                    bundleForReactNative.putLong("cityId", city.cityId);
                    bundleForReactNative.putString("cityName", city.cityName);
                    bundleForReactNative.putLong("itemId", itemId);
                    bundleForReactNative.putString("itemName", itemName);
                    bundleForReactNative.putString("imgUrl", imageUrl);
                    JDReactAuraHelper.getInstance().launchLivingPayActivity(this, bundleForReactNative);
                    return;
                }
            }
            Intent intent = new Intent();
            intent.putExtra("charge_city_id", city.cityId);
            intent.putExtra("charge_city_name", city.cityName);
            intent.putExtra("charge_city_cityPinyinOne", city.cityPinyinOne);
            this.setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public final void onItemSelected(String c) {
        Log.d("Charge-CityActivity", "onLetterTouch c = " + c);
        int position = CityLetterIndex.findPosition(c, getPresenter().getCities());
        Log.d("Charge-CityActivity", "" + position);
        ((LinearLayoutManager) (recyclerView.getLayoutManager())).scrollToPositionWithOffset(position, 0);
    }

}
